/*
 * Exports the table to an Excel file. run opens a save dialog on the composite's shell, filtered
 * to *.xls. If a path is chosen, it passes the viewer, path, title and heading to
 * ExportToExcel.saveAsExcel. An ExcelWriteException is only logged and never reported to the user.
 */
package com.qualavex.ccn.actions;

import com.qualavex.novacop.report.util.GenerateButtonSelectionListener;
import com.qualavex.trap.bestpractices.exceptions.ExcelWriteException;
import com.qualavex.trap.bestpracticeview.action.ExportToExcel;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.actions.ActionFactory;

public class SaveExcelAction extends Action implements ActionFactory.IWorkbenchAction {

	/**
	 * The logger is registered under GenerateButtonSelectionListener's class, so messages from
	 * this action appear in that logger's category.
	 */
	static Logger logger = Logger
			.getLogger(GenerateButtonSelectionListener.class);
	public TableViewer viewer;
	public Composite composite;
	public String title;
	private String headding;

	public SaveExcelAction(TableViewer viewer, Composite composite,
			String title, String headding) {
		super();

		this.viewer = viewer;
		this.composite = composite;
		this.title = title;
		this.headding = headding;
	}

	public void run() {

		FileDialog fd = new FileDialog(composite.getShell(), SWT.SAVE);
		fd.setText("Save");
		String[] filterExt = { "*.xls" };
		fd.setFilterExtensions(filterExt);

		String selected = fd.open();

		ExportToExcel exportToExcel = new ExportToExcel();
		// fd.open returns null when the dialog is cancelled, and in that case nothing is written.
		if (selected != null) {

			try {
				exportToExcel.saveAsExcel(viewer, selected, title, headding);
			} catch (ExcelWriteException e) {
				logger.error(e.getMessage(), e);
			}

		}

	}

	@Override
	public void dispose() {

	}

}
