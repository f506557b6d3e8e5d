/*
 * A toolbar action whose run opens the best-practice charts through UIViewUtility.OpenBPCharts;
 * its dispose does nothing.
 */
package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.trap.runtime.util.UIViewUtility;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.actions.ActionFactory;

public class OpenPieChartAction extends Action implements  ActionFactory.IWorkbenchAction {

	
	public void run(){
		UIViewUtility.OpenBPCharts();
	}
	public void dispose() {
		
	}
	
}
