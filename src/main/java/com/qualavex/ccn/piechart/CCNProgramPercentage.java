/*
 * Counts classes per complexity band from the same CCN XML report. getCCN reads each file entry's
 * average CCN text, turns a decimal comma into a point, parses it as a double and puts it in the
 * low, medium or high band. The resulting CCNChartPriorities feeds the three percentage methods.
 */
package com.qualavex.ccn.piechart;

import com.qualavex.parser.ccn.Files;
import com.qualavex.parser.ccn.novaCop;
import com.qualavex.trap.parser.TrapJaxbXMLUnMarsherImpl;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * Calculates the percentage of classes for three different complexity levels
 */
public class CCNProgramPercentage {

	public CCNChartPriorities getCCN() {

		double low = 0;
		double medium = 0;
		double high = 0;
		double total = 0;

		CCNChartPriorities ccnPriorities = null;

		File inputXMLFile = new File(TrapFileConstants.CCNFileLocation);
		if (inputXMLFile.exists()) {
			TrapJaxbXMLUnMarsherImpl marsher = new TrapJaxbXMLUnMarsherImpl();
			try {
				novaCop nova = (novaCop) marsher.unmarsher(new FileInputStream(
						inputXMLFile), novaCop.class);

				if (nova != null) {
					if (nova.getFileList() != null
							&& nova.getFileList().size() > 0) {
						List<Files> fileList = nova.getFileList();
						if (fileList != null) {
							for (Files f : fileList) {

								// Replacing the comma lets "12,5" parse as 12.5, which falls in
								// medium. A null average or unparseable text throws, and the
								// generic catch then makes the method return null.
								String avgText = f.getAvgccn().replace(
										',', '.');
								double avg = Double.parseDouble(avgText);
								// Bands split on fractions here: 10.0 is low, 10.5 is medium and
								// 20.5 is high. An average below 1 falls in no band and is left
								// out of total.
								if (avg >= 1 && avg <= 10)
									low++;

								if (avg > 10 && avg <= 20)
									medium++;

								if (avg > 20)
									high++;

							}
						}
					}
				}
				// An empty or absent file list still reaches this line and gives all-zero counts.
				// Only a missing file or an exception returns null.
				ccnPriorities = new CCNChartPriorities();

				ccnPriorities.setLowComplex(low);
				ccnPriorities.setMediumComlpex(medium);
				ccnPriorities.setHighComplex(high);
				total = low + medium + high;
				ccnPriorities.setTotal(total);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ccnPriorities;
	}

	/**
	 * Calculates the low Complex classes percentage.
	 * 
	 * @param lowComplex
	 * @param total
	 * @return
	 */

	public double getLowComplexMethodPercentage(double lowComplex, double total) {

		// The division is in double, so a zero total gives NaN or Infinity. For example, 3 of 12
		// classes gives 25.0.
		return (lowComplex * 100) / total;

	}

	/**
	 * Calculates the medium Complex class Percentage
	 * 
	 * @param mediumComplex
	 * @param total
	 * @return
	 */

	public double getMediumComplexMethodPercentage(double mediumComplex,
			double total) {

		return (mediumComplex * 100) / total;

	}

	/**
	 * Calculates the High Complex class Percentage
	 * 
	 * @param highComplex
	 * @param total
	 * @return
	 */

	public double getHighMethodPercentage(double highComplex, double total) {

		return (highComplex * 100) / total;

	}

}
