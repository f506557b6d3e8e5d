package com.qualavex.ccn.piechart;

/**
 * This class contains constants details for pie chart
 */
public class CCNChartViewConstants {

	/**
	 * CHART TITLE
	 */
	public final static String CCN_CHART_TITLE = "CCN - Distribution of Methods by CCN";
	/**
	 * Three Labels of three complexity.
	 */
	public final static String FIRST_PRIORITY = "Low complex Methods";
	/**
	 * The mouse listener matches slice keys against these labels ignoring case, so renaming one
	 * changes what a click opens.
	 */
	public final static String SECOND_PRIORITY = "Medium complex Methods";
	public final static String THIRD_PRIORITY = "High complex Methods";
	/**
	 * CHART TITLE
	 */
	public final static String CCN_CHART_TITLE_FOR_PROGRAM_VIEW = "CCN - Distribution of Classes by CCN";
	/**
	 * Three Labels of three complexity.
	 */
	public final static String FIRST_PRIORITY_FOR_PROGRAM_VIEW = "Low complex Classes";
	/**
	 * Matched ignoring case by PieChartMouseListenerClassCiew; the chart keys must use these same
	 * strings.
	 */
	public final static String SECOND_PRIORITY_FOR_PROGRAM_VIEW = "Medium complex Classes";
	public final static String THIRD_PRIORITY_FOR_PROGRAM_VIEW = "High complex Classes";

	/**
	 * Slice positions of low, medium and high in the pie dataset.
	 */
	public final static int firstIndex = 0;
	public final static int secondIndex = 1;
	public final static int thirdIndex = 2;

}
