package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.novacop.violationchart.model.ViolationChartPriorities;

import org.jfree.chart.labels.PieToolTipGenerator;
import org.jfree.data.general.PieDataset;

public class PieChartToolTipGenerator implements PieToolTipGenerator {
	
	private ViolationChartPriorities violationChartPriorities;
	
	public PieChartToolTipGenerator(ViolationChartPriorities violationChartPriorities){
		super();
		this.violationChartPriorities=violationChartPriorities;
	}

	public String generateToolTip(PieDataset pieData, Comparable section) {
		
		int total= (int) violationChartPriorities.getTotalViolations();
		double percentage = (Double) pieData.getValue(section);
		
		String sectionTitle = (String) pieData.getKey(pieData.getIndex(section));
		// The section value is treated as a percentage of the total. For example, 25 of 80 gives
		// 20, rounded to the nearest whole count.
		int numberOfViolation = (int) Math.round(percentage*total/100);
		return "No of "+sectionTitle+" violations:"+numberOfViolation;
	}
}
