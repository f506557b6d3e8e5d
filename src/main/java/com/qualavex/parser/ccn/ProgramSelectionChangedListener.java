/*
 * Opens the program behind a row of the program table when that row is selected. It takes the
 * first selected row's column 0 as the file name and passes it to TRAPViewUtility.OpenFileAtP.
 * Progress and any CoreException go to standard output.
 */
package com.qualavex.parser.ccn;

import com.qualavex.trap.ui.view.TRAPViewUtility;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class ProgramSelectionChangedListener implements ISelectionChangedListener {

	public void selectionChanged(SelectionChangedEvent selection) {
		TableViewer tableViewer = (TableViewer) selection.getSource();
		// Selections are skipped while the viewer is busy updating, so re-sorting or refreshing
		// the table does not open a file.
		if (tableViewer != null && tableViewer.isBusy() == false) {
			TableItem[] tableItem = tableViewer.getTable().getSelection();

			if (tableItem.length > 0 && tableItem != null) {
				System.out.println(tableItem[0]);
				String fileName = tableItem[0].getText(0);
				System.out.println("fileNamepppppp  "+ fileName);
				try {
					TRAPViewUtility.OpenFileAtP(fileName);
					System.out.println("clicked successfullyP");
				} catch (CoreException e) {

					System.out.println("error occured in clickP:" + e.getClass());
					e.printStackTrace();
				}

			}
		}

		return;
	}
}
