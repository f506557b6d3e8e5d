/*
 * Opens the source behind a row of the method table when that row is selected: column 1 gives the
 * file name and column 3 the line number, both passed to TRAPViewUtility.OpenFileAt.
 */
package com.qualavex.parser.ccn;

import com.qualavex.trap.ui.view.TRAPViewUtility;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class MethodSelectionChangedListener implements ISelectionChangedListener {

	public void selectionChanged(SelectionChangedEvent selection) {
		TableViewer tableViewer = (TableViewer) selection.getSource();
		// Selections are ignored while the viewer is busy updating, so a refresh or re-sort does
		// not open files.
		if (tableViewer != null && tableViewer.isBusy() == false) {
			TableItem[] tableItem = tableViewer.getTable().getSelection();

			if (tableItem.length > 0 && tableItem != null) {
				String fileName = tableItem[0].getText(1);
				// Only the first selected row is used, and column 3 must hold a whole number, or
				// parseInt throws.
				int lineNumber = Integer.parseInt(tableItem[0].getText(3));
				try {
					TRAPViewUtility.OpenFileAt(fileName, lineNumber);
				} catch (CoreException e) {

					System.out.println("error occured in click:" + e.getClass());
					e.printStackTrace();
				}

			}
		}

		return;
	}
}
