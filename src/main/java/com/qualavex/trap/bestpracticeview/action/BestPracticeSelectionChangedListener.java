/*
 * Opens the source file of the first selected row of a best-practice table at the line number
 * stored in that row, each time the selection changes while the viewer is not busy.
 */
package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.trap.ui.view.TRAPViewUtility;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;

public class BestPracticeSelectionChangedListener implements
		ISelectionChangedListener {
	public void selectionChanged(SelectionChangedEvent selection) {
		TableViewer tableViewer = (TableViewer) selection.getSource();
		if (tableViewer != null) {
			if (tableViewer.isBusy() == false) {
				TableItem []tableItem=tableViewer.getTable().getSelection();
				if(tableItem.length>0 && tableItem!=null){
					String fileName=tableItem[0].getText(0);
					// The fifth column (index 4) must hold an integer line number, because text
					// that is not an integer makes parseInt throw NumberFormatException, which the
					// catch below does not handle.
					int lineNumber=Integer.parseInt(tableItem[0].getText(4));
					try {
						TRAPViewUtility.OpenFileAt(fileName, lineNumber);
						
					} catch (CoreException e) {
						System.out.println("error occured in click:"+e.getClass());
						e.printStackTrace();
					}
				}
			}
		}
	}
}
