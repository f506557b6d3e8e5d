/*
 * Command-line entry that exports the Excel report for the build number in args[1], so two
 * arguments are needed, and exits with status 1 on failure.
 */
package com.qualavex.novacop.report.util;

public class Callexportreport {

	public static void main(String[] args) {
		String buildnumber = args[1];
		ExportReportToExcel exportToExcel = new ExportReportToExcel();
		if (exportToExcel.saveAsExcel(buildnumber)) {
			System.out.println("SUCCESSFULLY GENERATED REPORTS");
		} else {
			System.out.println("ERRORS IN REPORT CREATION");
			System.exit(1);
		}

	}

}
