/*
 * Holds the shared text labels, file and folder names, resource paths, sheet names and layout
 * numbers for report output, together with two small lookup tables. The comments group the
 * constants into base, Excel, HTML and NQI sections. The class has no methods and keeps no
 * instance state: every member is static. The title arrays and the two maps are built once, when
 * the class initializes, from the values listed here. The maps keep their rows in the order they
 * were put in.
 */
package com.qualavex.novacop.report.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class NovaCopReportConstants {

	
	    //NovaCopBase constants
		public static final String NOVACOP_PLUGIN = "NovaSuite-Reports";
		public static final String NOVACOP_XLS = "NovaSuiteReport.xls";
		public static final String FILE_NAME = "File Name";
		public static final String RULE = "Rule";
		public static final String RULE_SET = "Rule Set";
		public static final String PRIORITY = "Priority";
		public static final String GOVERNOR_LIMIT = "Governor Limit";
		public static final String LINE_NO = "Line No";
		public static final String TRIGGER = "Trigger";
		public static final String BP_DESCRIPTION = "Description";
		public static final String CLASS_NAME = "Class Name";
		public static final String TOTAL_METHODS = "Total Methods";
		public static final String AVERAGE_CCN = "Average CCN";
		public static final String TOTAL_CCN = "Total CCN";
		public static final String METHOD_NAME = "Method Name";
		public static final String CCN = "CCN";		
		public static final String RUN_NOVACOP_MESSAGE = "Analyais of NovaCop / Nova CCN Failed.";
		public static final String SELECT_FOLDER_MESSAGE = "Please select a folder.";
		public static final String CLOSE_REPORT_MESSAGE = "The File already open . Please close the file or select a different location and try again.";
		public static final String GENERATE_REPORTS_BUTTON_TEXT = "Generate Reports";
		public static final String CLOSE_BUTTON_TEXT= "Close";
		public static final String BROWSE_BUTTON_TEXT= "Browse...";
		public static final String REPORT_DIALOG_TITLE = "NovaSuite-Reports";
		public static final String REPORT_SELECTION_TEXT = "Please select a folder for generating NovaSuite Reports :";
		public static final String REPORT_BROWSE_FOLDER_TITLE = "NovaSuite-Reports";
		public static final String REPORT_ERROR = "Unable to create Reports";
		public static final String REPORT_SUCCESS = "Reports are succesfully generated, To view report open NovaSuiteReport.xls inside NovaSuite Reports folder.";		
		
		//ExcelConstants
		public static final String NOVACOP_REPORT_FOLDER = "NovaSuite Reports";
		public static final String REPORT_BY_FILE_XLS =  "ReportByFile.xsl";
		public static final String REPORT_BY_VIOLATION_XLS =  "ReportByViolation.xsl";
		public static final String REPORT_BY_PRIORITY_XLS =  "ReportByPriority.xsl";
		public static final String ERROR_REPORT_XLS =  "errors.xsl";
		
		//HTMLBase Constants
		public static final String REPORT_BY_FILE_HTML =  "ReportByFile.html";
		public static final String REPORT_BY_VIOLATION_HTML =  "ReportByViolation.html";
		public static final String REPORT_BY_PRIORITY_HTML =  "ReportByPriority.html";
		public static final String ERROR_REPORT_HTML =  "errors.html";
		/**
		 * Eight entries in the order file, rule, rule set, priority, line number, governor limit,
		 * trigger and description. These three arrays are neither final nor unmodifiable, so any
		 * class can reassign a field or overwrite an element at run time.
		 */
		public static  String[] titles = new String[] { FILE_NAME, RULE, RULE_SET, PRIORITY,LINE_NO,
			GOVERNOR_LIMIT,TRIGGER,BP_DESCRIPTION};
		public static String[] CCNClassTitles = new String[]{CLASS_NAME,TOTAL_METHODS,AVERAGE_CCN,TOTAL_CCN};
		public static String[] CCNMethodTitles = new String[]{METHOD_NAME,CLASS_NAME,CCN,LINE_NO};
		
		//NQIConstants
		public static final String EXCEL_LIMIT = "EXCEL_LIMIT";
		public static final int DEFAULT_EXCEL_LIMIT = 60000;
		public static final String ALL_VIOLATION_SHEET = "Best Practice Violations";
		public static final String P1_VIOLATION_SHEET = "P1 violations";
		public static final String P2_VIOLATION_SHEET = "P2 violations";
		public static final String P3_VIOLATION_SHEET = "P3 violations";
		public static final String P4_VIOLATION_SHEET = "P4 violations";
		public static final String PIECHART_VIOLATION_SHEET = "Novacop violation chart";
		public static final String NQI_VIOLATION_SHEET = "NovaCop Quality Index";
		public static final String CCN_CLASS_SHEET = "Class-CCN";
		public static final String CCN_CLASS_CHART = "Class-CCN Distribution Chart";
		public static final String CCN_METHOD_SHEET = "Method-CCN";
		public static final String CCN_METHOD_CHART = "Method-CCN Distribution Chart";
		/**
		 * Each "(2)" name pairs with one base sheet name above, four for priorities and two for
		 * CCN, giving six second-sheet names in all.
		 */
		public static final String P1_VIOLATION_SHEET_NEXT = "P1 violations(2)";
		public static final String P2_VIOLATION_SHEET_NEXT = "P2 violations(2)";
		public static final String P3_VIOLATION_SHEET_NEXT = "P3 violations(2)";
		public static final String P4_VIOLATION_SHEET_NEXT = "P4 violations(2)";
		public static final String CCN_CLASS_SHEET_NEXT = "Class-CCN(2)";
		public static final String CCN_METHOD_SHEET_NEXT = "Method-CCN(2)";
		public static final int  Chartwidth  =   640; // Width of the chart image
		public static final int  Chartheight =   480; // Height of the chart image
		public static final float Chartquality = 1f;  // JPEG quality of the chart image
		public static final String REPORT_DIALOG_LABEL = "Please select the folder where the reports shoud be generated :";
		public static final String REPORT_HINT_LABEL = "To view the reports open index.html";
		/**
		 * The paths are relative and use forward slashes. The names below are the last segment of
		 * the matching path for css, images, js, index.html and ApexRules.html, but
		 * REPORT_NQI_HTML_NAME differs from the NQIReport.html file named in its path.
		 */
		public static final String REPORT_BY_FILE_XSL_PATH =  "reports/xsl/ReportByFile.xsl";
		public static final String REPORT_BY_VIOLATION_XSL_PATH =  "reports/xsl/ReportByViolation.xsl";
		public static final String REPORT_BY_PRIORITY_XSL_PATH =  "reports/xsl/ReportByPriority.xsl";
		public static final String REPORT_ERROR_FILE_XSL_PATH =  "reports/xsl/errors.xsl";
		public static final String REPORT_CSS_FOLDER_PATH = "reports/css";
		public static final String REPORT_IMAGES_FOLDER_PATH = "reports/images";
		public static final String REPORT_JS_FOLDER_PATH = "reports/js";
		public static final String REPORT_NQI_HTML_PATH = "reports/html/NQIReport.html";
		public static final String REPORT_INDEX_HTML_PATH =  "reports/html/index.html";
		public static final String REPORT_APEX_RULES_HTML_PATH = "reports/html/ApexRules.html";
		public static final String REPORT_CSS_FOLDER_NAME = "css";
		public static final String REPORT_IMAGES_FOLDER_NAME = "images";
		public static final String REPORT_JS_FOLDER_NAME = "js";
		public static final String REPORT_NQI_HTML_NAME = "NovaCopQualityIndex.html";
		public static final String REPORT_INDEX_HTML_NAME = "index.html";
		public static final String APEX_RULES_HTML_NAME = "ApexRules.html";
		public static final String NQI_IMAGE_NAME = "novacop_quality_index.jpg";
		public static final String VIOLATION_CHART_IMAGE_NAME = "novacop_violation_chart.jpg";
		public static final String CCN_CLASS_CHART_IMAGE = "novaSuite_class_ccn_chart.jpg";
		public static final String CCN_METHOD_CHART_IMAGE = "novaSuite_method_ccn_chart.jpg";
		public static final String JOB_DESCRIPTION = "Generating Report";		
		public static final String JOB_TITLE = "Analysing";	
		public static final String RUNNING_NOVACOP = "Running NovaCop";
		public static final String RUNNING_NOVACCN = "Running Nova CCN";		
		/**
		 * These are plain int positions with no unit given here. CELL_INDEX and
		 * NQI_TABLE_ROW_INDEX both hold 16 but are separate constants, so each one must be changed
		 * on its own.
		 */
		public static final int ROW_INDEX = 11;
		public static final int CELL_INDEX = 16;
		public static final int CCN_RANGE_ROW_INDEX = 21;		
		public static final int NQI_DESC_ROW_INDEX = 2;
		public static final int NQI_TABLE_ROW_INDEX = 16;
		public static final String P1 = "P1";
		public static final String P2 = "P2";
		public static final String P3 = "P3";
		public static final String P4 = "P4";
		public static final String TOTAL_VIOLATIONS = "Total";
		public static final String LOW_COMPLEX_CLASSES = "Low Complex Classes";
		public static final String MEDIUM_COMPLEX_CLASSES = "Medium Complex Classes";
		public static final String HIGH_COMPLEX_CLASSES = "High Complex Classes";
		/**
		 * TOTAL_CCN, TOTAL_CLASS_CCN and TOTAL_METHOD_CCN are three separate constants that all
		 * hold the same text, "Total CCN".
		 */
		public static final String TOTAL_CLASS_CCN = "Total CCN";
		public static final int TITLE_INDEX = 2;
		public static final String LOW_COMPLEX_METHODS = "Low Complex Methods";
		public static final String MEDIUM_COMPLEX_METHODS = "Medium Complex Methods";
		public static final String HIGH_COMPLEX_METHODS = "High Complex Methods";
		public static final String TOTAL_METHOD_CCN = "Total CCN";	
		public static final String NQI_DESC = "NQI indicates the health of your code quality with respect to best practices provided by NovaCop.";	
		public static final String NCWLOC = "NCWLOC:  Non Commented and non White space Lines of Code";
		public static final String PRIORITIES = "P1, P2, P3, P4 are Priority 1, Priority 2, Priority 3 and Priority 4 violations reported by Nova Cop. ";		
		public static final String INCEDENT_MESURE = "2. NQI is obtained by mapping the Incident Measure to NQI Score in the following table.";
		/**
		 * This is display text only and nothing in this class evaluates it. As written, NCWLOC
		 * 1000 with P1 2, P2 5, P3 10 and P4 20 gives a divisor of 2 + 4 + 2 + 2 = 10 and an
		 * incident measure of 100.
		 */
		public static final String INCEDENT_MESURE_FORMULA = "Incident Measure =NCWLOC/(P1 x 1.0 + P2 x 0.8 + P3 x 0.2 + P4*0.1)";
		public static final String NQI_CALCULATION = "NQI for a project can be computed as follows:";
		public static final String INCEDENT_MESURE_CALCULATE = "1. First calculate the Incident Measure from the following formula";
		/**
		 * An anonymous LinkedHashMap subclass filled by an instance initializer, so iteration
		 * returns low, medium and high in that order. Having no access modifier limits reads to
		 * this package. The final keyword fixes only the reference, and the map contents can still
		 * be changed. The serialVersionUID is declared because the subclass inherits Serializable
		 * from LinkedHashMap.
		 */
		static final  Map<String,String> CCN_RANGE_MAP = new LinkedHashMap<String,String>() {
					private static final long serialVersionUID = 1L;
					{
						put("Low Complex", "1-10");
						put("Medium Complex ", "11-20");
						put("High Complex", "=>21");
					}
			};	
			
		/**
		 * Built the same way as the map above. Its first pair is a header, so iteration yields 11
		 * pairs: the header, then ten bands mapped to scores 1 through 10 in rising order.
		 * Adjacent bands share end points, for example 2-4 then 4-6, and the last key is the
		 * single value 20.
		 */
		static final  Map<String,String> NQIMap = new LinkedHashMap<String,String>() {
			private static final long serialVersionUID = 1L;
			{
				put("Incident Measure", "NQI Score");
				put("0-2", "1");
				put("2-4", "2");
				put("4-6", "3");
				put("6-8", "4");
				put("8-9", "5");
				put("9-10", "6");
				put("10-12", "7");
				put("12-16", "8");
				put("16-20", "9");
				put("20", "10");
			}
	};
}
