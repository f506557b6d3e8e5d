package com.qualavex.trap.runtime.util;

/**
 *	This UIConstants class will be used to define the UI constants
 *
 */
public class UIConstants {
	/**
	 * This is the task which will be triggered to clear the already existed markers
	 */
	public static final String TASK_CLEAR_MARKER_ACTION = "Clearing Markers";
	/**
	 * This is the task which will be triggered to analyze the best practice
	 */
	public static final String TASK_FILE_ANALYSIS = "Best Practice Analysis in progress ...";

	/**
	 * This is the task which will be triggered to analyze the Taint analysis
	 */
	public static final String TASK_TAINT_ANALYSIS = "Vulnerability Analysis in progress ..";
	
	/**
	 * This is the task which will be triggered to analyze the code complexity
	 */
	
	public static final String TASK_FILE_ANALYSIS_CCN = "CCN Analysis is in progress";
	
	/**
	 * A fixed row index of 0, meaning the first row.
	 */
	public static final int SelectedRow = 0;
	
	
}
