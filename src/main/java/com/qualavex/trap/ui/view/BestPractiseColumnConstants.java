/*
 * Integer constants for table column positions. The second group indexes the titles and bounds
 * arrays built in BestPracticeEclipseView.createColumns, so each value must equal its title's
 * position there, from File Name at 0 to Description at 6.
 */
package com.qualavex.trap.ui.view;

/**
 * Class to holds the constants
 * 
 */
public class BestPractiseColumnConstants {

	 	// Constants 
		public static final int category        = 0;
		public static final int violation       = 1;
		public static final int details         = 2;
		public static final int code_fragment   = 3;
		public static final int location        = 4;
		public static final int pattern_id      = 5;
		
		 // Constant values for Table Columns.
	    public static final int FileName = 0;
	    public static final int Rule = 1;
	    public static final int RuleSet = 2;
	    public static final int Priority = 3;
	    public static final int LineNo = 4;
	    public static final int GovernorLimit = 5;
	    public static final int Description = 6;

}
