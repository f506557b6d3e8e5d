/*
 * Shows the full program list again. run builds a new BestPracticeModelProviderforProgram, sets
 * its getProgramview result as the viewer's input and refreshes, which replaces any threshold
 * subset set earlier. dispose has nothing to release.
 */
package com.qualavex.ccn.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.actions.ActionFactory;

public class SeeAllFilterActionP extends Action implements ActionFactory.IWorkbenchAction{

	public TableViewer viewer;
	
	public SeeAllFilterActionP(TableViewer viewer) {
		super();
		this.viewer = viewer;
	}
	

	@Override
	public void run() {

		
		BestPracticeModelProviderforProgram bestpracticeprovider = new BestPracticeModelProviderforProgram();
		viewer.setInput(bestpracticeprovider.getProgramview());
		viewer.refresh();
		
	}

	@Override
	public void dispose() {
		
	}

}
