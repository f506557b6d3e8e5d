/*
 * Reads the best practices XML file from a fixed location, unmarshals it into a novaCop object,
 * and counts violations by priority into a ViolationChartPriorities. The four percentage helpers
 * then turn a count and a total into a share of 100. getViolations runs first to supply those
 * counts and the total. The class holds no state between calls.
 */
package com.qualavex.novacop.violationchart.util;

import com.qualavex.novacop.violationchart.model.ViolationChartPriorities;
import com.qualavex.parser.bestpractices.Violation;
import com.qualavex.parser.bestpractices.novaCop;
import com.qualavex.trap.parser.TrapJaxbXMLUnMarsherImpl;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class ViolationPercentage {

	/**
	 * Counts the best practice violations per priority from the best practices XML file.
	 * 
	 * @return the counts, or null if the file is missing or could not be read
	 */
	public ViolationChartPriorities getViolations() {
		
		double numberOfP1 = 0.0;  
		double numberOfP2 = 0.0; 
		double numberOfP3 = 0.0; 
		double numberOfP4 = 0.0;
		double totalViolations = 0.0;
		ViolationChartPriorities violationChartPriorities = null;

		// The location comes from TrapFileConstants; if no file exists there, parsing is skipped
		// and the method returns null.
		File inputXMLFile = new File(TrapFileConstants.BestPracticesFileLocation);
		if (inputXMLFile.exists()) {
			TrapJaxbXMLUnMarsherImpl marsher = new TrapJaxbXMLUnMarsherImpl();
			novaCop nova;
			try {
				// Any exception during unmarshalling or counting is caught below and printed.
				// Because the holder is created only after the loop, a failure leaves the result
				// null.
				nova = (novaCop) marsher.unmarsher(new FileInputStream(
						inputXMLFile), novaCop.class);

				// A parsed file with no File entries still reaches the holder creation, so an
				// empty report yields all counts and the total at 0.0 rather than null.
				if (nova != null && nova.getFile() != null && nova.getFile().size()>0) {
						List<com.qualavex.parser.bestpractices.File> fileList = nova.getFile();
						if(fileList != null) {
							for (com.qualavex.parser.bestpractices.File f : fileList) {
								List<Violation> viList = f.getViolation();
								if(viList != null) {
								for (Violation v : viList) {
									String priority = v.getPriority();
									// Matching ignores case, so p1 counts as P1, and any other
									// priority is skipped. For example, priorities P1, p2, P2 and
									// P5 give counts 1, 2, 0, 0.
									if(priority.equalsIgnoreCase(ViolationChartViewConstants.FIRST_PRIORITY)){
										numberOfP1++;								
									}
									if(priority.equalsIgnoreCase(ViolationChartViewConstants.SECOND_PRIORITY)){
										numberOfP2++;								
									}
									if(priority.equalsIgnoreCase(ViolationChartViewConstants.THIRD_PRIORITY)){
										numberOfP3++;								
									}
									if(priority.equalsIgnoreCase(ViolationChartViewConstants.FOURTH_PRIORITY)){
										numberOfP4++;								
									}
								}	
								}
							}	
						}	
				}
				violationChartPriorities = new ViolationChartPriorities();
				violationChartPriorities.setPriority1(numberOfP1);
				violationChartPriorities.setPriority2(numberOfP2);
				violationChartPriorities.setPriority3(numberOfP3);
				violationChartPriorities.setPriority4(numberOfP4);
				// The total is the sum of the four counts, so skipped priorities are never
				// included; in the example above it is 3.
				totalViolations = numberOfP1 + numberOfP2 + numberOfP3 + numberOfP4;
				violationChartPriorities.setTotalViolations(totalViolations);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}	
		return violationChartPriorities;
	} 

	/**
	 * Returns the count as a percentage of the total, for example 5 of 20 gives 25.0. With a total
	 * of 0 the double division returns NaN for a zero count and Infinity otherwise, without
	 * throwing.
	 */
	public double getP1Percentage(double p1, double total) {
		return (p1 * 100) / total;		
	}

	public double getP2Percentage(double p2, double total) {
		return (p2 * 100) / total;		 
	}

	public double getP3Percentage(double p3, double total) {
		return (p3 * 100) / total;	 
	}

	/**
	 * Uses the same formula as the three methods above; only the name of the total parameter
	 * differs.
	 */
	public double getP4Percentage(double p4, double totalViolations) {
		return (p4 * 100) / totalViolations; 
	}	
}
