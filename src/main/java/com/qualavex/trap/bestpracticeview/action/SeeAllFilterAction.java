/*
 * Resets a table viewer to list every best-practice violation, with no priority filter, by setting
 * a new provider's full list as the viewer's input.
 */
package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.trap.content.BestPracticeModelProvider;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.ui.actions.ActionFactory;

public class SeeAllFilterAction extends Action implements ActionFactory.IWorkbenchAction {

	public TableViewer viewer;

	public SeeAllFilterAction(TableViewer viewer) {
		this.viewer = viewer;
	}

	@Override
	public void run() {
		// A new provider is built on each run, so the violations file is parsed again and the view
		// shows its current contents.
		BestPracticeModelProvider bestpracticeprovider = new BestPracticeModelProvider();
		viewer.setInput(bestpracticeprovider.getbestpractices());
		viewer.refresh();

	}

	@Override
	public void dispose() {

	}

}
