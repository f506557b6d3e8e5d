/*
 * Builds the toolbar actions for the program table. Each create method makes one action, gives it
 * the same text and tooltip plus an icon from Activator, keeps it in a field and returns it. The
 * three threshold actions and the see-all action capture the shared viewer and replace its input
 * when run. The export action also captures the composite for its dialog shell. The viewer and
 * composite therefore have to be set through the constructor before any create method runs,
 * because each action keeps the reference it was given.
 */
package com.qualavex.ccn.actions;

import com.qualavex.trap.Activator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

public class ProgramViewToolbarAction {

	/**
	 * Each field holds the action from the latest call of its create method; calling the method
	 * again builds a fresh instance and replaces the stored one.
	 */
	private Action threshold1Action;
	private Action threshold2Action;
	private Action threshold3Action;
	private Action seeAllFilterAction;
	private Action seePieChartAction;
	private Action saveExcelAction;
	public TableViewer viewer;
	public Composite composite;

	public ProgramViewToolbarAction(TableViewer viewer, Composite composite) {
		super();
		this.viewer = viewer;
		this.composite = composite;
	}

	/**
	 * action for Program view threshold 1
	 * 
	 * @return Action
	 */
	public Action createP1Action() {
		// The 1-10 range appears only in the label text; the actual subset comes from
		// getProgramview1, which ThresholdP1Action asks the program provider for.
		threshold1Action = new ThresholdP1Action(viewer);
		threshold1Action.setText("Show Average CCN - Low (1-10)");
		threshold1Action.setToolTipText("Show Average CCN - Low (1-10)");

		threshold1Action.setImageDescriptor(Activator
				.getImageDescriptor("icons/green.png"));

		return threshold1Action;
	}

	/**
	 * action for Program view threshold 2
	 * 
	 * @return Action
	 */
	public Action createP2Action() {
		threshold2Action = new ThresholdP2Action(viewer);
		threshold2Action.setText("Show Average CCN - Medium (11-20)");
		threshold2Action.setToolTipText("Show Average CCN - Medium (11-20)");

		threshold2Action.setImageDescriptor(Activator
				.getImageDescriptor("icons/yellow.png"));

		return threshold2Action;
	}

	/**
	 * action for Program view threshold 3 and above
	 * 
	 * @return Action
	 */
	public Action createP3Action() {
		threshold3Action = new ThresholdP3Action(viewer);
		threshold3Action.setText("Show Average CCN - High (>=21)");
		threshold3Action.setToolTipText("Show Average CCN - High (>=21)");

		threshold3Action.setImageDescriptor(Activator
				.getImageDescriptor("icons/Red.png"));

		return threshold3Action;
	}

	/**
	 * action for Program view to See all the complex entries
	 * 
	 * @return Action
	 */
	public Action createSeeAllAction() {
		seeAllFilterAction = new SeeAllFilterActionP(viewer);
		seeAllFilterAction.setText("Show all Complex Methods");
		seeAllFilterAction.setToolTipText("Show all Complex Methods");

		seeAllFilterAction.setImageDescriptor(Activator
				.getImageDescriptor("icons/reload.png"));

		return seeAllFilterAction;
	}

	/**
	 * action for Program view to See pie chart
	 * 
	 * @return Action
	 */
	public Action createSeePieChartAction() {
		// The pie chart action gets no viewer, so running it never changes this table's input.
		seePieChartAction = new OpenPieChartActionP();
		seePieChartAction.setText("Show pie chart ");
		seePieChartAction
				.setToolTipText("Show all Complex Methods in a pie chart ");

		seePieChartAction.setImageDescriptor(Activator
				.getImageDescriptor("icons/piecharticon.png"));

		return seePieChartAction;
	}

	/**
	 * action for Save excel
	 * 
	 * @return Action
	 * */

	public Action createSaveExcelAction(String title, String headding) {
		// title and headding are passed unchanged to SaveExcelAction, which hands them, together
		// with the viewer, to the export once the user picks a file.
		saveExcelAction = new SaveExcelAction(viewer, composite, title,
				headding);
		saveExcelAction.setText("Export to excel");
		saveExcelAction.setToolTipText("Export to excel");

		saveExcelAction.setImageDescriptor(Activator
				.getImageDescriptor("icons/excel.png"));

		return saveExcelAction;
	}

}
