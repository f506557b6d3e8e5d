/*
 * Supplies JFreeChart pie section labels: a section whose value is 0 gets no label, and any other
 * section is labelled with its key. The attributed-label method always returns null.
 */
package com.qualavex.trap.bestpracticeview.action;

import java.text.AttributedString;

import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

public class PieChartLabelGenerator implements PieSectionLabelGenerator {

	private DefaultPieDataset dataset;
	
	public PieChartLabelGenerator(DefaultPieDataset dataset){
		super();
		this.dataset=dataset;
		System.out.println("step6");
	}
	public AttributedString generateAttributedSectionLabel(
			PieDataset pieData, Comparable section) {
		
		return null;
	}

	public String generateSectionLabel(PieDataset pieData, Comparable section) {
		
		double percentage = (Double) pieData.getValue(section);
		if(percentage == 0) {
		return null;
		}
		
		// The key is looked up in the dataset given to the constructor rather than in pieData, so
		// both datasets must hold the same section keys.
		return (String) dataset.getKey(dataset.getIndex(section));
		
	
	}
	
}
