/*
 * Shows the full method list again. run builds a new BestPracticeModelProviderforMethod, sets its
 * getbestpractices result as the viewer's input and refreshes, which replaces any threshold subset
 * set earlier. dispose has nothing to release.
 */
package com.qualavex.ccn.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.actions.ActionFactory;

public class SeeAllFilterAction extends Action implements ActionFactory.IWorkbenchAction{

	public TableViewer viewer;
	
	public SeeAllFilterAction(TableViewer viewer) {
		super();
		this.viewer = viewer;
	}
	

	@Override
	public void run() {

		BestPracticeModelProviderforMethod bestpracticeprovider = new BestPracticeModelProviderforMethod();
		viewer.setInput(bestpracticeprovider.getbestpractices());
		viewer.refresh();
		
	}

	@Override
	public void dispose() {
		
	}

}
