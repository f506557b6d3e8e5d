/*
 * Holds priority labels that are matched against violation records, a chart title, and four index
 * constants numbered 0 to 3 in priority order; the labels carry the same text as P1 to P4 in the
 * report constants.
 */
package com.qualavex.novacop.violationchart.util;

public class ViolationChartViewConstants {
	public static final String VIOLATION_CHART_TITLE = "NovaCop - Distribution of Best Practices by Priority";
	public static final String FIRST_PRIORITY = "P1";
	public static final String SECOND_PRIORITY = "P2";
	public static final String THIRD_PRIORITY = "P3";
	public static final String FOURTH_PRIORITY = "P4";
	public static final int firstIndex = 0;
	public static final int secondIndex = 1;
	public static final int thirdIndex = 2;
	public static final int fourthIndex = 3;
}
