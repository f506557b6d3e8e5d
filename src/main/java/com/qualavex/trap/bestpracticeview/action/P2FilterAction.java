/*
 * Swaps the viewer's input for the priority 2 best practices and refreshes it. Each run builds a
 * new BestPracticeModelProvider to get the list, and dispose does nothing.
 */
package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.trap.content.BestPracticeModelProvider;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.actions.ActionFactory;

public class P2FilterAction  extends Action implements  ActionFactory.IWorkbenchAction {

	public TableViewer viewer;
	
	public P2FilterAction(TableViewer viewer) {
		this.viewer=viewer;
	}
	
	public void run(){
		BestPracticeModelProvider bestpracticeprovider=new BestPracticeModelProvider();
		viewer.setInput(bestpracticeprovider.getBestpracticesP2());
		viewer.refresh();
	}
	public void dispose() {
		
	}
}
