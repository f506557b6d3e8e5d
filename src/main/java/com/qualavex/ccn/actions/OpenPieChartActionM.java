/*
 * Action that calls UIViewUtility.OpenMethodViewPieChart when run; dispose has nothing to release.
 */
package com.qualavex.ccn.actions;

import com.qualavex.trap.runtime.util.UIViewUtility;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.actions.ActionFactory;

public class OpenPieChartActionM extends Action implements ActionFactory.IWorkbenchAction {

	public void run() {
		UIViewUtility.OpenMethodViewPieChart();
	}
		
	public void dispose() {
	}
}
