/*
 * Builds and runs the SWT window where the user picks a report folder and starts report
 * generation. open() creates the widgets, shows the shell and runs the event loop until the shell
 * is disposed, then returns result. The Browse and Generate buttons are wired to the two listener
 * classes, and Generate stays disabled until Browse supplies a folder. The shell is kept in a
 * static field so the generate listener can close it through closeReportDialog.
 */
package com.qualavex.novacop.report.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * GenerateReportdDialog - UI design for report dialog
 * 
 * 
 */
public class GenerateReportdDialog extends Dialog {

	/**
	 * Static so closeReportDialog can reach it; opening a second dialog replaces this reference.
	 */
	protected static Shell shell;
	private Text text;
	/**
	 * Not assigned in this class, so open returns null unless a subclass sets it.
	 */
	protected Object result;

	private Button generateButton;
	private Button closeButton;
	private Object projectObject;

	/**
	 * Constructor for generate report dialog
	 * 
	 * @param parent
	 * @param style
	 * @param projectObject
	 */
	public GenerateReportdDialog(Shell parent, int style, Object projectObject) {
		super(parent, style);
		this.projectObject = projectObject;
		setText("NovaSuite-Reports");
	}

	/**
	 * Open for generate report dialog
	 * 
	 * @return object
	 */
	public Object open() {
		createContents();
		shell.open();
		shell.layout();
		Display display = getParent().getDisplay();
		// Blocks the caller while dispatching SWT events, returning once Close, Generate or the
		// window frame disposes the shell.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		return result;
	}

	/**
	 * Designs the default UI contentes
	 * 
	 */
	private void createContents() {
		Display display = Display.getCurrent();
		Color windowColor = new Color(display, 243, 248, 255);
		Color labelColor = new Color(display, 10, 30, 150);
		Color textColor = new Color(display, 10, 100, 100);
		Color techlabsColor = new Color(display, 210, 170, 182);

		shell = new Shell(getParent(), getStyle());
		// Fixed 515 by 260 size; the widgets below use absolute pixel bounds that fit it, such as
		// the 509-wide separator.
		shell.setSize(515, 260);
		shell.setText(getText());
		shell.setBackground(windowColor);

		Label folderLabel = new Label(shell, SWT.NONE);
		folderLabel.setBounds(22, 30, 324, 15);
		folderLabel
				.setText("Please select a folder for generating NovaSuite Reports :");
		folderLabel.setForeground(labelColor);
		folderLabel.setBackground(windowColor);

		text = new Text(shell, SWT.BORDER);
		text.setBounds(22, 65, 377, 21);
		text.setForeground(textColor);

		Button browseButton = new Button(shell, SWT.NONE);
		browseButton.setBounds(409, 63, 75, 25);
		browseButton.setText("Browse...");

		Label bottomSeparator = new Label(shell, SWT.SEPARATOR
				| SWT.HORIZONTAL);
		bottomSeparator.setBounds(0, 195, 509, 2);
		bottomSeparator.setBackground(windowColor);

		Label footerLabel = new Label(shell, SWT.NONE);
		footerLabel.setBounds(134, 207, 271, 15);
		footerLabel.setBackground(windowColor);
		footerLabel.setForeground(techlabsColor);
		
		generateButton = new Button(shell, SWT.NONE);
		generateButton.setBounds(302, 141, 97, 25);
		generateButton.setText("Generate Reports");

		closeButton = new Button(shell, SWT.NONE);
		closeButton.setBounds(409, 141, 75, 25);
		closeButton.setText("Close");

		closeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				shell.dispose();
			}
		});

		// Generate starts disabled and only BrowseButtonSelectionListener enables it, after a
		// folder is chosen in this dialog.
		generateButton.setEnabled(false);

		browseButton.addSelectionListener(new BrowseButtonSelectionListener(
				shell, text, generateButton));
		generateButton
				.addSelectionListener(new GenerateButtonSelectionListener(
						generateButton, this.projectObject));
	}

	/**
	 * Method to close the generate report dialog
	 * 
	 * @return
	 */
	public static boolean closeReportDialog() {
		// Throws NullPointerException if no dialog has created its shell yet.
		shell.dispose();
		return true;
	}
}
