/*
 * Builds the toolbar actions for a table of complex methods: three CCN range actions, a show-all
 * action, a pie chart opener and an Excel export. The table viewer and composite given to the
 * constructor are passed into the actions that need them. Each create method makes a fresh action,
 * sets its label and tooltip, loads its icon through Activator and returns it for the caller to
 * add.
 */
package com.qualavex.ccn.actions;

import com.qualavex.trap.Activator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

public class MethodViewToolbarActions {

	/**
	 * Each field keeps the latest action of its kind; calling a create method again replaces it.
	 */
	private Action threshold1Action;
	private Action threshold2Action;
	private Action threshold3Action;
	private Action seeAllFilterAction;
	private Action seePieChartAction;
	private Action saveExcelAction;
	public TableViewer viewer;
	public Composite composite;

	/**
	 * The actions receive viewer and composite when created, so these must be set before any
	 * create method is called.
	 */
	public MethodViewToolbarActions( TableViewer viewer, Composite composite) {
	this.viewer = viewer;
	this.composite = composite;
	}

	/**
	 * The label range 1 to 10 matches the low group in BestPracticeModelProviderforMethod.
	 */
	public Action createP1Action() {
		threshold1Action = new Threshold1Action(viewer);
		threshold1Action.setText("Show CCN - Low (1-10)"); //$NON-NLS-1$
		threshold1Action
				.setToolTipText("Show CCN - Low (1-10)"); //$NON-NLS-1$
		threshold1Action.setImageDescriptor(Activator
				.getImageDescriptor("icons/green.png")); //$NON-NLS-1$
		return threshold1Action;

	}

	public Action createP2Action() {
		threshold2Action = new Threshold2Action(viewer);
		threshold2Action.setText("Show CCN - Medium (11-20)"); //$NON-NLS-1$
		threshold2Action
				.setToolTipText("Show CCN - Medium (11-20)"); //$NON-NLS-1$
		threshold2Action.setImageDescriptor(Activator
				.getImageDescriptor("icons/yellow.png")); //$NON-NLS-1$
		return threshold2Action;
	}

	public Action createP3Action() {
		threshold3Action = new Threshold3Action(viewer);
		// The label bound of 21 matches the high group in the method model provider.
		threshold3Action.setText("Show CCN - High (>=21)"); //$NON-NLS-1$
		threshold3Action
				.setToolTipText("Show CCN - High (>=21)"); //$NON-NLS-1$
		threshold3Action.setImageDescriptor(Activator
				.getImageDescriptor("icons/Red.png")); //$NON-NLS-1$
		return threshold3Action;
	}
	
	public Action createSeeAllAction() {
		seeAllFilterAction = new SeeAllFilterAction(viewer);
		seeAllFilterAction.setText("Show all Complex Methods"); //$NON-NLS-1$
		seeAllFilterAction.setToolTipText("Show all Complex Methods"); //$NON-NLS-1$
		seeAllFilterAction.setImageDescriptor(Activator
				.getImageDescriptor("icons/reload.png")); //$NON-NLS-1$
		return seeAllFilterAction;
	}
	/**
	 * The pie chart action needs neither viewer nor composite.
	 */
	public Action createSeePieChartAction() {
		seePieChartAction = new OpenPieChartActionM();
		seePieChartAction.setText("Show pie chart "); //$NON-NLS-1$
		seePieChartAction.setToolTipText("Show all Complex Methods in a pie chart ");
		seePieChartAction.setImageDescriptor(Activator
				.getImageDescriptor("icons/piecharticon.png")); //$NON-NLS-1$
		return seePieChartAction;
	}
	/**
	 * title and headding go straight into SaveExcelAction; BestpracticeActionConstants offers
	 * matching pairs.
	 */
	public Action createSaveExcelAction(String title, String headding) {
		saveExcelAction = new SaveExcelAction(viewer,composite,title,headding);
		saveExcelAction.setText("Export to excel"); //$NON-NLS-1$
		saveExcelAction.setToolTipText("Export to excel"); //$NON-NLS-1$
		saveExcelAction.setImageDescriptor(Activator
				.getImageDescriptor("icons/excel.png")); //$NON-NLS-1$
		return saveExcelAction;
	}
}
