/*
 * Turns clicks on the method pie chart into a filtered method view. chartMouseClicked compares the
 * clicked slice's key, ignoring case, with the three method labels in CCNChartViewConstants and
 * calls the handler for that band. Each handler opens and creates the method view through
 * UIViewUtility, then fetches that band's list from the provider passed to the constructor. It
 * pushes the list to CyclometricComplexityMethodEclipseView. Mouse moves are ignored.
 */
package com.qualavex.ccn.piechart;

import ccn.views.CyclometricComplexityMethodEclipseView;
import ccn.views.CyclometricComplexityMethodView;

import com.qualavex.ccn.actions.BestPracticeModelProviderforMethod;
import com.qualavex.trap.runtime.util.UIViewUtility;

import java.util.List;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;

public class PieChartMouseListener implements ChartMouseListener {

	/**
	 * Holds the list fetched by the latest handler call; each click overwrites it.
	 */
	private List<CyclometricComplexityMethodView> list;
	private BestPracticeModelProviderforMethod bestpracticeprovidermethod;

	public PieChartMouseListener(
			BestPracticeModelProviderforMethod bestpracticeprovidermethod) {
		this.bestpracticeprovidermethod = bestpracticeprovidermethod;

	}

	@Override
	public void chartMouseClicked(ChartMouseEvent chartmouseevent) {
		ChartEntity entity = chartmouseevent.getEntity();
		if (entity != null) {
			// only pie slices select a complexity level
			if (entity instanceof PieSectionEntity) {
				PieSectionEntity item = (PieSectionEntity) entity;
				// A key that matches none of the three labels does nothing. A label renamed in
				// CCNChartViewConstants must therefore still equal the chart's slice key, or the
				// click stops working.
				if (item.getSectionKey().toString()
						.equalsIgnoreCase(CCNChartViewConstants.FIRST_PRIORITY)) {
					getLowComplex();
				} else if (item.getSectionKey().toString()
						.equalsIgnoreCase(CCNChartViewConstants.SECOND_PRIORITY)) {
					getMediumComplex();
				} else if (item.getSectionKey().toString()
						.equalsIgnoreCase(CCNChartViewConstants.THIRD_PRIORITY)) {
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

		// All three handlers open and create the view first and set its input last; a new band
		// handler should keep this order.
		UIViewUtility.OpenMethodView();
		UIViewUtility.CreateMethodView();
		list = bestpracticeprovidermethod.getBestpracticesP1();

		// set input to the table
		CyclometricComplexityMethodEclipseView.setInputChanged(list);

	}

	public void getMediumComplex() {

		UIViewUtility.OpenMethodView();
		UIViewUtility.CreateMethodView();
		list = bestpracticeprovidermethod.getBestpracticesP2();

		// set input to the table
		CyclometricComplexityMethodEclipseView.setInputChanged(list);

	}

	public void getHighComplex() {

		UIViewUtility.OpenMethodView();
		UIViewUtility.CreateMethodView();
		list = bestpracticeprovidermethod.getBestpracticesP3();

		// set input to the table
		CyclometricComplexityMethodEclipseView.setInputChanged(list);

	}

}
