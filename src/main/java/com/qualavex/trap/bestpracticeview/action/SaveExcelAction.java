/*
 * Asks the user for a save location and writes the rows of a table viewer to an Excel file through
 * ExportToExcel, along with the title and heading given at construction. run opens an SWT save
 * dialog filtered to .xls files, and a cancelled dialog writes nothing. If the write throws
 * ExcelWriteException, the error is logged and an error dialog on the composite's shell asks the
 * user to close the file or choose another location.
 */
package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.novacop.report.util.GenerateButtonSelectionListener;
import com.qualavex.trap.bestpractices.exceptions.ExcelWriteException;

import org.apache.log4j.Logger;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.actions.ActionFactory;

public class SaveExcelAction extends Action implements ActionFactory.IWorkbenchAction {
	
	
	/**
	 * The logger is obtained under GenerateButtonSelectionListener's class, so its entries appear
	 * under that logger name rather than this class's.
	 */
	static Logger logger = Logger.getLogger(GenerateButtonSelectionListener.class);
	
	public TableViewer viewer;
	public Composite composite;
    public String title;
    private String headding;

	public SaveExcelAction(TableViewer viewer,Composite composite,String title,String headding) {
		
		this.viewer = viewer;
		this.composite = composite;
		this.title = title;
		this.headding = headding;
		
	}
	
	public void run() {
		
		FileDialog fd = new FileDialog(composite.getShell(),SWT.SAVE);
		fd.setText("Save");
		
		String[] filterExt = {"*.xls"};
		
		fd.setFilterExtensions(filterExt);
		// open returns null when the user cancels the dialog, and the null check below then skips
		// the export.
		String selected = fd.open();
		
		ExportToExcel exportToExcel = new ExportToExcel();
		
		if(selected!=null) {
		try {
			exportToExcel.saveAsExcel(viewer,selected,title,headding);
		} catch (ExcelWriteException e) {
			logger.error(e.getMessage(), e);
			showMessage("The file is alredy open . Please close the file or select a diffrent location and try again.");

		}
		}
		
	}

	/**
	 * Nothing is released here because the action holds only references passed in from outside.
	 */
	public void dispose() {
		
	}
	
	private void showMessage(String message) {
		 MessageDialog.openError(composite.getShell(),
		  "NovaCop Plugin", message);
		}

}
