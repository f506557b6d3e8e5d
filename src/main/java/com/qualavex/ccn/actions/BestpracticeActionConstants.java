/*
 * Holds fixed title and heading strings for the class and method exports; each pair has identical
 * text.
 */
package com.qualavex.ccn.actions;

public class BestpracticeActionConstants {

	public static final String PROGRAM_VIEW_EXCEL_TITLE = "Complex Classes"; //$NON-NLS-1$
	public static final String PROGRAM_VIEW_HEADDING = "Complex Classes"; //$NON-NLS-1$
	
	public static final String METHOD_VIEW_EXCEL_TITLE = "Complex Methods"; //$NON-NLS-1$
	public static final String METHOD_VIEW_HEADDING = "Complex Methods"; //$NON-NLS-1$
	
}
