/*
 * Action that prints "step3" to standard output, then calls UIViewUtility.OpenProgramViewPieChart;
 * dispose does nothing.
 */
package com.qualavex.ccn.actions;

import com.qualavex.trap.runtime.util.UIViewUtility;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.actions.ActionFactory;

public class OpenPieChartActionP extends Action implements ActionFactory.IWorkbenchAction {

	public void run() {
		System.out.println("step3");
		
		UIViewUtility.OpenProgramViewPieChart();
	}
	
	public void dispose() {
	}
}
