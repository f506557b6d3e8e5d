/*
 * Fixed column indices, from 0 to 10, for the columns of a vulnerability table.
 */
package com.qualavex.trap.ui.view;

/**
 * This class is vulnerability view columns name constants
 *
 */

public class TaintViewColumnConstants
{

	public static final int Description = 0;
	public static final int Class = 1;
	public static final int PatternType = 2;
	

	/**
	 * Indices continue without gaps, so each constant can be used directly as a column position.
	 */
	public static final int source = 3;
	public static final int sourcedetails = 4;
	public static final int sink = 5;
	public static final int sinkdetails = 6;

	public static final int preventdetails = 7;
	public static final int causeddetails = 8;
	public static final int platforms = 9;
	public static final int consequencedetails = 10;
	

}
