/*
 * Filters the program table to one band. run builds a new BestPracticeModelProviderforProgram,
 * sets getProgramview2 as the viewer's input and refreshes. PieChartMouseListenerClassCiew loads
 * this same list for its medium slice.
 */
package com.qualavex.ccn.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.actions.ActionFactory;

public class ThresholdP2Action extends Action implements ActionFactory.IWorkbenchAction {

	public TableViewer viewer;

	public ThresholdP2Action(TableViewer viewer) {
		super();
		this.viewer = viewer;
	}

	@Override
	public void run() {
		BestPracticeModelProviderforProgram bestpracticeprovider = new BestPracticeModelProviderforProgram();
		viewer.setInput(bestpracticeprovider.getProgramview2());
		viewer.refresh();

	}

	@Override
	public void dispose() {

	}

}
