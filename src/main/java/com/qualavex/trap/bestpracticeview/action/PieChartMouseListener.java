/*
 * Turns clicks on the best-practice pie chart into a filtered best-practice view. A click on a
 * section keyed P1, P2, P3 or P4 (compared ignoring case) opens the best-practice view and creates
 * its control part. It then fetches the matching priority list from the provider passed to the
 * constructor and hands that list to BestPracticeEclipseView.setInputChanged. Clicks on other
 * entity types or on other section keys do nothing, and a click that hits no entity only prints a
 * message.
 */
package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.trap.content.BestPracticeModelProvider;
import com.qualavex.trap.runtime.util.UIViewUtility;
import com.qualavex.trap.ui.datamodel.BestPracticeView;
import com.qualavex.trap.ui.view.BestPracticeEclipseView;

import java.util.List;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.PieSectionEntity;

public class PieChartMouseListener implements ChartMouseListener {
	
	/**
	 * Holds the list from the most recent handled click; each getP method overwrites it.
	 */
	private List<BestPracticeView> list;
	private BestPracticeModelProvider bestpracticeprovider;
	
	public PieChartMouseListener(BestPracticeModelProvider bestpracticeprovider){
		this.bestpracticeprovider = bestpracticeprovider;
	}
	@Override
	public void chartMouseClicked(ChartMouseEvent chartmouseevent) {
		ChartEntity entity = chartmouseevent.getEntity();
		if(entity!=null) {
			// clicks outside the pie sections carry other entity types
			if(!(entity instanceof PieSectionEntity)) {
				return;
			}
			PieSectionEntity item = (PieSectionEntity) entity;
			if(item.getSectionKey().toString().equalsIgnoreCase("P1")){
				getP1Violations();
			} else if(item.getSectionKey().toString().equalsIgnoreCase("P2")){
				getP2Violations();
			} else if(item.getSectionKey().toString().equalsIgnoreCase("P3")){
				getP3Violations();
			} else if(item.getSectionKey().toString().equalsIgnoreCase("P4")){
				getP4Violations();
			}
		} else {
			System.out.println("Mouse clicked: null entity.");
		}		
	}
	/**
	 * Mouse movement over the chart is ignored; only clicks are handled.
	 */
	@Override
	public void chartMouseMoved(ChartMouseEvent chartmouseevent) {
		
	}

	/**
	 * getP2Violations to getP4Violations repeat these steps and differ only in which provider list
	 * they pass to BestPracticeEclipseView.setInputChanged.
	 */
	public void getP1Violations() {
		UIViewUtility.OpenBestPracticesView();
		UIViewUtility.CreateBPViewControlPart();
		list = bestpracticeprovider.getBestpracticesP1();
		BestPracticeEclipseView.setInputChanged(list);
	}
	
	public void getP2Violations() {
		UIViewUtility.OpenBestPracticesView();
		UIViewUtility.CreateBPViewControlPart();
		list = bestpracticeprovider.getBestpracticesP2();
		BestPracticeEclipseView.setInputChanged(list);
	}
	
	public void getP3Violations() {
		UIViewUtility.OpenBestPracticesView();
		UIViewUtility.CreateBPViewControlPart();
		list = bestpracticeprovider.getBestpracticesP3();
		BestPracticeEclipseView.setInputChanged(list);
	}
	
	public void getP4Violations() {
		UIViewUtility.OpenBestPracticesView();
		UIViewUtility.CreateBPViewControlPart();
		list = bestpracticeprovider.getBestpracticesP4();
		BestPracticeEclipseView.setInputChanged(list);
	}
	
}
