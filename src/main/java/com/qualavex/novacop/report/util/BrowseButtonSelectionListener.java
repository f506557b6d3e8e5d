/*
 * Handles the Browse button by letting the user pick a folder. When a folder is chosen, it shares
 * the path through GenerateButtonSelectionListener's static field, shows it in the text box and
 * enables the generate button.
 */
package com.qualavex.novacop.report.util;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * BrowseButtonSelectionListener - selection listener for browse report path
 * button
 * 
 * 
 */
public class BrowseButtonSelectionListener implements SelectionListener {
	public Shell shell;
	public Text text;
	public Button generateButton;

	public BrowseButtonSelectionListener(Shell shell, Text text, Button generateButton) {
		this.shell = shell;
		this.text = text;
		this.generateButton = generateButton;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		DirectoryDialog directoryDialog = new DirectoryDialog(shell);
		// Starts the dialog at whatever folder the text box holds, which is the previous choice or
		// whatever the user typed.
		directoryDialog.setFilterPath(text.getText());
		directoryDialog.setText("NovaSuite-Reports");
		directoryDialog.setMessage("Please select a folder.");
		String directoryPath = directoryDialog.open();

		// open returns null when the user cancels, which leaves the stored path, the text and the
		// button state unchanged.
		if (directoryPath != null) {
			System.out.println(directoryPath);
			// The path is stored statically, so the generate listener can read it without a
			// reference to this object.
			GenerateButtonSelectionListener.setDirectoryPath(directoryPath);
			text.setText(directoryPath);
			generateButton.setEnabled(true);
		}
	}
}
