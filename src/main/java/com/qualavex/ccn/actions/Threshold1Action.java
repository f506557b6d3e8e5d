/*
 * Filters the method table to one band. run builds a new BestPracticeModelProviderforMethod, sets
 * getBestpracticesP1 as the viewer's input and refreshes. PieChartMouseListener loads this same
 * list for the low slice.
 */
package com.qualavex.ccn.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.actions.ActionFactory;

public class Threshold1Action extends Action implements ActionFactory.IWorkbenchAction {

	public TableViewer viewer;

	public Threshold1Action(TableViewer viewer) {
		super();
		this.viewer = viewer;
	}

	@Override
	public void run() {
		
		BestPracticeModelProviderforMethod bestpracticeprovider = new BestPracticeModelProviderforMethod();
		viewer.setInput(bestpracticeprovider.getBestpracticesP1());
		viewer.refresh();
		

	}

	@Override
	public void dispose() {

	}

}
