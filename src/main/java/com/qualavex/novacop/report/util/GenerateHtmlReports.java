package com.qualavex.novacop.report.util;

import com.qualavex.nova.trap.cmdline.TrAXmlTransformation;
import com.qualavex.nova.trap.cmdline.XmlTransformer;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * GenerateHtmlReports - utility class to generate html reports
 * 
 * 
 */
public class GenerateHtmlReports {

	// static variables
	static Logger logger = Logger.getLogger(GenerateHtmlReports.class);

	private String bestPracticesourceName;
	private String errorSourceName;
	
	private XmlTransformer xmlTransformer = new TrAXmlTransformation();

	/**
	 * GenerateHtmlReports Constructor
	 * 
	 * @param bestPracticesourceName
	 * @param errorSourceName
	 */
	public GenerateHtmlReports(String bestPracticesourceName,
			String errorSourceName) {
		this.bestPracticesourceName = bestPracticesourceName;
		this.errorSourceName = errorSourceName;
	}
	
	/**
	 * Generates html report
	 * 
	 * @param directory
	 * @return boolean
	 */
	public boolean generateReports(String directory) {

		// The three best practice reports and copied assets are produced only when the violation
		// file exists.
		File violationfile = new File(bestPracticesourceName);
		if (violationfile.exists()) {
			
			createReportFolders(directory);
			
			generateReportByFile(directory);
			
			generateReportByPriority(directory);
			
			generateReportByViolation(directory);
		}
		
		File errorXmlfile = new File(errorSourceName);
		if (errorXmlfile.exists()) {
			// Produced independently of the violation file, using the error source.
			generateErrorReport(directory);
		}

		// Always true; whether any output was actually written is not reflected in the result.
		return true;
	}
	
	/**
	 * Helper method to Report by File
	 * 
	 * @param directory
	 */
	public void generateReportByFile(String directory) {
		logger.info("generating report by file");
		final File xslFile = GenerateReportUtil.getResource("reports/xsl/ReportByFile.xsl");
		System.out.println(xslFile.getPath());
		xmlTransformer.transform(bestPracticesourceName,xslFile.getPath(),
				directory
	 					+ File.separator
	 					+ "ReportByFile.html",new String[]{});
	}

	/**
	 * Helper method to generate Report by Priority
	 * 
	 * @param directory
	 */
	public void generateReportByPriority(String directory) {
		logger.info("generating report by priority");
		final File xslFile = GenerateReportUtil.getResource("reports/xsl/ReportByPriority.xsl");
		xmlTransformer.transform(bestPracticesourceName,xslFile.getPath(),
				directory
	 					+ File.separator
	 					+ "ReportByPriority.html",new String[]{});
	}

	/**
	 * Helper method to generate Report by Violation
	 * 
	 * @param directory
	 */
	public void generateReportByViolation(String directory) {
		logger.info("generating report by violation");
		final File xslFile = GenerateReportUtil.getResource("reports/xsl/ReportByViolation.xsl");
		xmlTransformer.transform(bestPracticesourceName, xslFile.getPath(),
				directory
					 + File.separator
					 + "ReportByViolation.html",new String[]{});
	}

	/**
	 * Helper method to generate Error Report
	 * 
	 * @param directory
	 */
	public void generateErrorReport(String directory) {
		logger.info("generating error report");
		final File xslFile = GenerateReportUtil.getResource("reports/xsl/errors.xsl");
		xmlTransformer.transform(errorSourceName, xslFile.getPath(),
				directory
	 					+ File.separator
	 					+ "errors.html",new String[]{});
	}

	/**
	 * Helper method to copy the report resources into the report directory
	 * 
	 */
	public void createReportFolders(String reportDirectory) {
		logger.info("started copying report folders");
		// copy css folder
		GenerateReportUtil generateReportUtil = new GenerateReportUtil();
		// Resources are located relative to the plugin and must exist, otherwise getPath throws
		// NullPointerException.
		final File cssFolder = GenerateReportUtil.getResource("reports/css");
		
		// copy images folder
		final File imageFolder = GenerateReportUtil.getResource("reports/images");
		
		// copy js folder
		final File jsFolder = GenerateReportUtil.getResource("reports/js");
		
		// copy NQIReport.html file
		final File nqiHtmlFile = GenerateReportUtil.getResource("reports/html/NQIReport.html");
		
		// copy index.html
		final File indexHtmlFile = GenerateReportUtil.getResource("reports/html/index.html");
		
		// copy ApexRules.html
		final File apexRulesHtmlFile = GenerateReportUtil.getResource("reports/html/ApexRules.html");
		
		// call copy reports utility method
		generateReportUtil.copyReportFolders(cssFolder.getPath(),reportDirectory + File.separator + "css");
		generateReportUtil.copyReportFolders(imageFolder.getPath(),reportDirectory + File.separator + "images");
		generateReportUtil.copyReportFolders(jsFolder.getPath(),reportDirectory + File.separator + "js");
		// The template NQIReport.html is copied under the name NovaCopQualityIndex.html.
		generateReportUtil.copyReportFolders(nqiHtmlFile.getPath(),reportDirectory + File.separator + "NovaCopQualityIndex.html");
		generateReportUtil.copyReportFolders(indexHtmlFile.getPath(),reportDirectory + File.separator + "index.html");
		generateReportUtil.copyReportFolders(apexRulesHtmlFile.getPath(),reportDirectory + File.separator + "ApexRules.html");
		logger.info("finished copying report folders");
	}


}
