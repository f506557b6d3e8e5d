/*
 * String constants shared by the quality-index code: a help page path, display labels, a page key,
 * the violation.xml name skipped when scanning, and the filepath/filename attribute names read
 * from output XML.
 */
package com.qualavex.novacop.cqi.util;

public class CqiConstants {

	public static final String HELP_FILE = "html/nqiHelp.html";
	public static final String NQI_TEXT = ": NQI Score";
	public static final String NON_COMMENTED_LINES = "Non commented lines of code :";
	public static final String NO_OF_VIOLATIONS = "Number of violations :";

	public static final String PAGES = "PAGES";

	public static final String VIOLATION_XML = "violation.xml";
	
	public static final String FILE_PATH = "filepath";
	public static final String FILE_NAME = "filename";

}
