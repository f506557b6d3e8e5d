/*
 * Turns source line counts and prioritised violation counts into a quality score from 1 to 10. The
 * violation counts are fetched once, in the constructor, from ViolationPercentage. calculateCQI
 * calls calculateIncidentMeasure, which counts non-comment lines across the given files via
 * getNCWLOC, divides that count by a priority-weighted violation total and maps the ratio onto
 * bands. getNCWLOC also publishes its total through the static ViolatedFileList.
 */
package com.qualavex.novacop.cqi.util;

import com.qualavex.novacop.violationchart.model.ViolationChartPriorities;
import com.qualavex.novacop.violationchart.util.ViolationPercentage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class CqiMetrics {

	/**
	 * Replaced in the constructor, so the instance created here is discarded.
	 */
	ViolationChartPriorities violationChartPriorities = new ViolationChartPriorities();

	ViolationPercentage violationPercentage = new ViolationPercentage();

	public CqiMetrics() {

		violationChartPriorities = violationPercentage
				.getViolations();
	}

	/**
	 * Files are routed by extension: .cls to calculateNCWLOC, and .page and .trigger to
	 * calculateNCWLOCForPages. Other extensions add nothing, and a null or empty list stores and
	 * returns 0.
	 */
	public double getNCWLOC(List<String> filePathList) {

		double noOfLines = 0;
		
		if (filePathList != null && !filePathList.isEmpty()) {
			
			for (String filePath : filePathList) {
				if (filePath.endsWith(".cls")) {

					noOfLines += calculateNCWLOC(filePath);
				}
				else if (filePath.endsWith(".page")) {

					noOfLines += calculateNCWLOCForPages(filePath);

				}else if (filePath.endsWith(".trigger")) {

					noOfLines += calculateNCWLOCForPages(filePath);

				}

			
			}
			System.out.println("noOfLines---->" + noOfLines);
			
		}
		ViolatedFileList.setNCWLOC(noOfLines);
		return noOfLines;
	}

	public double getTotalViolation() {
		
		double totalViolation = 0;
		if (violationChartPriorities != null ) {

			 totalViolation =violationChartPriorities.getTotalViolations();

		}
		return totalViolation;
	}

	public double calculateNCWLOC(String filePath) {
		
		System.out.println("calculateNCWLOC:"+filePath);
		int count = 0;
		File file = new File(filePath);
		BufferedReader br = null;
		// 1 while inside a block comment
		int inComment = 0;
		boolean ingnoreString = true;

		try {
			br = new BufferedReader(new InputStreamReader(
					new FileInputStream(file)));
			String line;

			while ((line = br.readLine()) != null) {
				ingnoreString = line.trim().startsWith("//")
						|| line.trim().startsWith("*")
						|| line.trim().endsWith("*/")
						|| (line.trim().length() == 1 && line.trim().indexOf(
								"{") != -1)
						|| (line.trim().length() == 1 && line.trim().indexOf(
								"}") != -1);
				if (line.trim().startsWith("/*")) {
					inComment = 1;
				}
				if (line.trim().endsWith("*/")) {
					inComment = 0;
				}
				if (!(line.trim().equalsIgnoreCase("")) && !ingnoreString
						&& inComment == 0) {
					count++;
				}
			}
			br.close();
		} catch (IOException e) {

			// On a read error, the count reached so far is returned.
			e.printStackTrace();
		}
		return count;
	}

	public double calculateNCWLOCForPages(String filePath) {

		System.out.println("calculateNCWLOCForPages:"+filePath);
		int count = 0;
		File file = new File(filePath);
		BufferedReader br = null;
		// 1 while inside a markup or block comment
		int inComment = 0;
		boolean ingnoreString = true;

		try {
			br = new BufferedReader(new InputStreamReader(
					new FileInputStream(file)));
			String line;

			while ((line = br.readLine()) != null) {

				// Uses the same rules as calculateNCWLOC plus lines ending in -->. A <!-- c -->
				// line opens and closes the state and is not counted, while lines inside a
				// multi-line markup comment are skipped through inComment.
				ingnoreString = line.trim().endsWith("-->")
						|| line.trim().startsWith("//")

						|| line.trim().startsWith("*")
						|| line.trim().endsWith("*/")
						|| (line.trim().length() == 1 && line.trim().indexOf(
								"{") != -1)
						|| (line.trim().length() == 1 && line.trim().indexOf(
								"}") != -1);
				if (line.trim().startsWith("<!--")) {
					inComment = 1;
				}

				if (line.trim().endsWith("-->")) {
					inComment = 0;
				}

				if (line.trim().startsWith("/*")) {
					inComment = 1;
				}
				if (line.trim().endsWith("*/")) {
					inComment = 0;
				}
				if (!(line.trim().equalsIgnoreCase("")) && !ingnoreString
						&& inComment == 0) {
					count++;
				}
			}
			br.close();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return count;
	}

	public double calculateIncidentMeasure(List<String> filePathList) {
		
		// 5.0 is returned when no violation counts were loaded, or when the weighted total or the
		// line count is zero; calculateCQI maps it to band 3.
		double incidentMeasure = 5.0;
		double complexityIndex;
		double NCWLOC;
		if (violationChartPriorities != null ) {

			double noOfP1Violation = violationChartPriorities
					.getPriority1();
			double noOfP2Violation = violationChartPriorities
					.getPriority2();
			double noOfP3Violation = violationChartPriorities
					.getPriority3();
			double noOfP4Violation = violationChartPriorities
					.getPriority4();
			
			// Reached only when counts exist, so ViolatedFileList's NCWLOC is updated only on this
			// path.
			NCWLOC = getNCWLOC(filePathList);
			// violations weighted by priority
			complexityIndex = noOfP1Violation * 1.0 + noOfP2Violation * 0.8
					+ noOfP3Violation * 0.2 + noOfP4Violation * 0.1;
			System.out.println("complexityIndex----> " + complexityIndex);
			if (complexityIndex != 0 && NCWLOC != 0) {
				// This is lines per weighted violation: P1=2, P2=5, P3=10 and P4=20 give
				// 2+4+2+2=10, and with 150 lines the measure is 15.0.
				incidentMeasure = NCWLOC / complexityIndex;
			}
		}
		return incidentMeasure;
	}

	public double calculateCQI(List<String> filePathList) {
		double qualityIndex = 0.0;
		double incidentMeasure = calculateIncidentMeasure(filePathList);
		System.out.println("incidentMeasure : " + incidentMeasure);
		// Bands are half-open: 2.0 maps to 2, 15.0 to 8, and anything from 20 up to 10. A value
		// matching no band, such as a negative one, leaves 0.
		if (incidentMeasure >= 0 && incidentMeasure < 2.0) {
			qualityIndex = 1;
		}
		if (incidentMeasure >= 2.0 && incidentMeasure < 4.0) {
			qualityIndex = 2;
		}
		if (incidentMeasure >= 4.0 && incidentMeasure < 6.0) {
			qualityIndex = 3;
		}
		if (incidentMeasure >= 6.0 && incidentMeasure < 8.0) {
			qualityIndex = 4;
		}
		if (incidentMeasure >= 8.0 && incidentMeasure < 9.0) {
			qualityIndex = 5;
		}
		if (incidentMeasure >= 9.0 && incidentMeasure < 10.0) {

			qualityIndex = 6;
		}
		if (incidentMeasure >= 10.0 && incidentMeasure < 12.0) {

			qualityIndex = 7;
		}
		if (incidentMeasure >= 12.0 && incidentMeasure < 16.0) {

			qualityIndex = 8;
		}
		if (incidentMeasure >= 16.0 && incidentMeasure < 20.0) {

			qualityIndex = 9;
		}
		if (incidentMeasure >= 20.0) {
			qualityIndex = 10;
		}

		return qualityIndex;
	}

}
