package com.qualavex.ccn.piechart;

import org.jfree.chart.labels.PieToolTipGenerator;
import org.jfree.data.general.PieDataset;

/**
 * Class responsible to generate tool tip text for pie chart slices
 */
public class PieChartToolTipGenerator implements PieToolTipGenerator {

	private CCNChartPriorities ccnPriorities;

	/**
	 * Uses the total of the given priorities to turn slice percentages back into counts.
	 */
	public PieChartToolTipGenerator(CCNChartPriorities ccnPriorities) {
		this.ccnPriorities = ccnPriorities;
	}

	@SuppressWarnings("rawtypes")
	public String generateToolTip(PieDataset pieData, Comparable section) {
		int total = (int) ccnPriorities.getTotal();
		// Assumes the dataset holds percentages as Double; any other value type fails the cast.
		double percentage = (Double) pieData.getValue(section);
		String sectionTitle = (String) pieData.getKey(pieData
				.getIndex(section));
		// Rounded, so 33.3 percent of total 9, 2.997, shows as 3.
		int numberOfViolation = (int) Math.round((percentage * total) / 100);
		return "No of " + sectionTitle + " : " + numberOfViolation;
	}

}
