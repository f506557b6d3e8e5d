/*
 * Counts methods per CCN band from the XML report at TrapFileConstants.CCNFileLocation. getCCN
 * unmarshals the report into novaCop and walks every file's method list. Each integer ccn is put
 * in one band: low for 1-10, medium for 11-20, high for 21 and above. The percentage methods then
 * divide a band count from the result by its total.
 */
package com.qualavex.ccn.piechart;

import com.qualavex.parser.ccn.Files;
import com.qualavex.parser.ccn.Method;
import com.qualavex.parser.ccn.novaCop;
import com.qualavex.trap.parser.TrapJaxbXMLUnMarsherImpl;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class CCNPercentage {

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
								List<Method> mList = f.getMethodList();
								if (mList != null) {
									for (Method m : mList) {

										// A ccn that is not an integer throws
										// NumberFormatException, which the generic catch handles,
										// so the method returns null rather than partial counts. A
										// value of 0 or below falls in no band.
										int ccnValue = Integer.parseInt(m.getCcn());
										if (ccnValue >= 1 && ccnValue <= 10) {
											low++;
										}
										if (ccnValue >= 11
												&& ccnValue <= 20) {
											medium++;
										}
										if (ccnValue >= 21) {
											high++;
										}

									}
								}

							}
						}
					}
				}
				// This line is reached even when nova is null or the file list is empty, giving
				// all-zero counts. Only a missing file or an exception gives null.
				ccnPriorities = new CCNChartPriorities();

				ccnPriorities.setLowComplex(low);
				ccnPriorities.setMediumComlpex(medium);
				ccnPriorities.setHighComplex(high);

				// total is the sum of the bands, not the number of methods read. For example, ccn
				// values 3, 15, 0 and 30 give low 1, medium 1, high 1 and total 3.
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
	 * Calculates the low Complex method percentage.
	 * 
	 * @param lowComplex
	 * @param total
	 * @return
	 */

	public double getLowComplexMethodPercentage(double lowComplex, double total) {

		// The division is in double, so a zero total gives NaN or Infinity instead of throwing.
		// For example, 4 of 16 gives 25.0.
		return (lowComplex * 100) / total;

	}

	/**
	 * Calculates the medium Complex method Percentage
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
	 * Calculates the High Complex method Percentage
	 * 
	 * @param highComplex
	 * @param total
	 * @return
	 */

	public double getHighMethodPercentage(double highComplex, double total) {

		return (highComplex * 100) / total;

	}

}
