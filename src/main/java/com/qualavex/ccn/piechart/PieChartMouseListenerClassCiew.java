/*
 * Turns clicks on the class pie chart into a filtered program view. chartMouseClicked compares the
 * clicked slice's key, ignoring case, with the three program-view labels in CCNChartViewConstants
 * and calls the handler for that band. Each handler opens and creates the program view through
 * UIViewUtility and fetches the band list from the provider passed to the constructor. It then
 * pushes that list to CyclometricComplexityProgramEclipseView. These are the same lists the
 * ThresholdP actions show. Mouse moves are ignored.
 */
package com.qualavex.ccn.piechart;

import ccn.views.CyclometricComplexityProgramEclipseView;
import ccn.views.CyclometricComplexityProgramView;

import com.qualavex.ccn.actions.BestPracticeModelProviderforProgram;
import com.qualavex.trap.runtime.util.UIViewUtility;

import java.util.List;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;

public class PieChartMouseListenerClassCiew implements ChartMouseListener {

	/**
	 * Holds the list fetched by the latest handler call; each click overwrites it.
	 */
	private List<CyclometricComplexityProgramView> list;
	private BestPracticeModelProviderforProgram bestPracticeModelProviderforProgram;

	public PieChartMouseListenerClassCiew(
			BestPracticeModelProviderforProgram bestPracticeModelProviderforProgram) {
		this.bestPracticeModelProviderforProgram = bestPracticeModelProviderforProgram;

	}

	@Override
	public void chartMouseClicked(ChartMouseEvent chartmouseevent) {
		ChartEntity entity = chartmouseevent.getEntity();
		if (entity != null) {
			// only pie slices select a complexity level
			if (entity instanceof PieSectionEntity) {
				PieSectionEntity item = (PieSectionEntity) entity;
				// Keys are matched against the program-view labels, not the method labels. A key
				// for the method chart, or any key that matches none of the three, does nothing.
				if (item.getSectionKey()
						.toString()
						.equalsIgnoreCase(
								CCNChartViewConstants.FIRST_PRIORITY_FOR_PROGRAM_VIEW)) {
					getLowComplex();
				} else if (item
						.getSectionKey()
						.toString()
						.equalsIgnoreCase(
								CCNChartViewConstants.SECOND_PRIORITY_FOR_PROGRAM_VIEW)) {
					getMediumComplex();
				} else if (item
						.getSectionKey()
						.toString()
						.equalsIgnoreCase(
								CCNChartViewConstants.THIRD_PRIORITY_FOR_PROGRAM_VIEW)) {
					getHighComplex();
				}
			}

		} else {
			// A click outside any chart entity only prints a message and leaves the view
			// unchanged.
			System.out.println("Mouse clicked: null entity.");
		}

	}

	@Override
	public void chartMouseMoved(ChartMouseEvent chartmouseevent) {
	}

	public void getLowComplex() {

		// All three handlers open and create the program view first and set its input last; a new
		// band handler should keep this order.
		UIViewUtility.OpenProgramView();
		UIViewUtility.CreateProgramView();
		// getProgramview1 is the same list ThresholdP1Action sets on the program table, so
		// clicking the low slice and pressing that toolbar button show one subset.
		list = bestPracticeModelProviderforProgram.getProgramview1();

		// set input to the table
		CyclometricComplexityProgramEclipseView.setInputChanged(list);

	}

	public void getMediumComplex() {

		UIViewUtility.OpenProgramView();
		UIViewUtility.CreateProgramView();
		list = bestPracticeModelProviderforProgram.getProgramview2();

		// set input to the table
		CyclometricComplexityProgramEclipseView.setInputChanged(list);

	}

	public void getHighComplex() {

		UIViewUtility.OpenProgramView();
		UIViewUtility.CreateProgramView();
		list = bestPracticeModelProviderforProgram.getProgramview3();

		// set input to the table
		CyclometricComplexityProgramEclipseView.setInputChanged(list);

	}

}
