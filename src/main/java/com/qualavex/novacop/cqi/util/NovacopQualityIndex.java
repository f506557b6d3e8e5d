package com.qualavex.novacop.cqi.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.util.List;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.MeterInterval;
import org.jfree.chart.plot.MeterPlot;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.Range;
import org.jfree.data.general.DefaultValueDataset;

/**
 * Builds the NovaCop Quality Index chart: a meter from 0 to 10 showing the NQI score of the
 * analysed files, with their non-commented lines and violations.
 */
public class NovacopQualityIndex {

	/**
	 * Returns null when no analysed files are listed in the output folder.
	 */
	public static JFreeChart createNqiChart() {
		// The list is read before any metric is computed, so a missing or empty output folder
		// returns null and builds no chart; callers must check for null.
		List<String> filePathList = new CqiData().getFilePathList();
		if (filePathList == null || filePathList.isEmpty()) {
			return null;
		}
		CqiMetrics cqiMetrics = new CqiMetrics();
		double nqi = cqiMetrics.calculateCQI(filePathList);

		MeterPlot plot = new MeterPlot(new DefaultValueDataset(nqi));
		// The scale is fixed at 0 to 10 and the three bands below cover it without gaps: red up to
		// 4, yellow 4 to 7, green 7 to 10.
		plot.setRange(new Range(0, 10));
		plot.setUnits("");
		plot.setNeedlePaint(Color.darkGray);
		plot.setDialBackgroundPaint(Color.lightGray);
		plot.setTickLabelPaint(Color.black);
		plot.setValuePaint(Color.black);
		plot.addInterval(new MeterInterval("", new Range(0, 4), Color.red, new BasicStroke(2), Color.red));
		plot.addInterval(new MeterInterval("", new Range(4, 7), Color.yellow, new BasicStroke(2), Color.yellow));
		plot.addInterval(new MeterInterval("", new Range(7, 10), Color.green, new BasicStroke(2), Color.green));

		// The title is the raw double followed by the constant, so a score of 8 shows as "8.0";
		// false leaves out the legend.
		JFreeChart chart = new JFreeChart(nqi + CqiConstants.NQI_TEXT, new Font("", Font.PLAIN, 12), plot, false);
		chart.setBackgroundPaint(Color.white);
		// The cast to long drops any fraction, so 12.0 lines show as "12".
		chart.addSubtitle(new TextTitle(CqiConstants.NON_COMMENTED_LINES + " " + (long) ViolatedFileList.getNCWLOC()));
		// This total is read from the same CqiMetrics instance that computed the score above.
		chart.addSubtitle(new TextTitle(CqiConstants.NO_OF_VIOLATIONS + " " + (long) cqiMetrics.getTotalViolation()));
		return chart;
	}
}
