/*
 * Collects the shared constants for exporting views: sheet titles, document headings, user-facing
 * messages, plug-in names and two integer settings.
 */
package com.qualavex.trap.bestpracticeview.action;

public class BestpracticeActionConstants {
	
	public static final String BP_EXCEL_TITLE="Best practice violations";
	public static final String TAINT_EXCEL_TITLE="Vulnerabilities";
	public static final String ERROR_EXCEL_TITLE="Best Practice Errors";
	public static final String TAINT_ERROR_EXCEL_TITLE="Vulnerability Errors";
	
	public static final String BP_EXCEL_HEADDING="NovaCop-Best Practice violations";
	public static final String TAINT_EXCEL_HEADDING="NovaCop-vulnerabilities";
	public static final String ERROR_VIEW_EXCEL_HEDDING = "NovaCop-Best practice Errors";
	public static final String TAINT_ERROR_VIEW_EXCEL_HEDDING = "NovaCop-vulnerability Errors";
	
	public static final String CLOSE_PDF_MESSAGE = "The file is alredy open . Please close the file or select a diffrent location and try again.";
	public static final String CLOSE_EXCEL_MESSAGE = "The file is alredy open . Please close the file or select a diffrent location and try again.";
	
	public static final String NOVACOP_PLUGIN_NAME="NovaCop Plugin";
	public static final String ERROR_EXCEL_MESSAGE = "Error in saving the file , the file will not be saved";
	public static final String CCN_PLUGIN = "CCN Plugin";
	
	public static final int EXCEl_LIMIT = 5;
	/**
	 * This is the starting number for the suffixes of overflow sheets in ExportToExcel. The first
	 * sheet carries the bare title, so the first extra sheet is named title plus "(2)", the next
	 * "(3)", and so on.
	 */
	public static final int TITLE_INDEX = 2;
	
	
}
