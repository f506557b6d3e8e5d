/*
 * Runs the report workflow when Generate is pressed. It closes the report dialog, then a
 * background Eclipse job runs the best-practice and cyclomatic complexity analyses over the
 * project location and exports the results to NovaSuiteReport.xls in the chosen folder. The folder
 * comes from the static directoryPath that the browse listener sets, so every instance shares it.
 * The Excel step runs only when both analysis output files exist. Its outcome is shown through
 * message dialogs posted to the UI thread, because the job runs elsewhere.
 */
package com.qualavex.novacop.report.util;

import com.qualavex.nova.trap.handler.NovaCopBestPracticeHandler;
import com.qualavex.nova.trap.handler.NovaCopCyclomatricComplexityHandler;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.runtime.util.XMLFileUtility;

import java.io.File;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * GenerateButtonSelectionListener - selection listener for generate report
 * button
 * 
 * 
 */
public class GenerateButtonSelectionListener implements SelectionListener {

	/**
	 * Static and never cleared here, so it keeps the last chosen folder for the life of the class
	 * and is null until one is picked.
	 */
	public static String directoryPath;
	public Button generateButton;

	/**
	 * Held as Object and cast to IProject when the button fires, so a value of any other type
	 * fails there with ClassCastException.
	 */
	private Object projectObject;
	
	static Logger logger = Logger.getLogger(GenerateButtonSelectionListener.class);

	public GenerateButtonSelectionListener(Button generateButton, Object projectObject) {
		this.generateButton = generateButton;
		this.projectObject = projectObject;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent e) {
		// The dialog is closed before directoryPath is read, which still works because the path is
		// static and not tied to the disposed widgets.
		closeDialog();
		String reportFolder = directoryPath;
		IProject project = (IProject) projectObject;
		// The analyses run against the project's file-system location.
		String srcLocation = project.getLocation().toString();

		// With no folder, the error dialog opens on the current UI thread and no job is started.
		if (directoryPath != null) {
			generateReportJob(reportFolder,srcLocation);
		} else {
			logger.info("selected path is empty");
			showMessage("Please select a folder.");
		}
	}

	/**
	 * Generate report job will generate the NovaCop/CCN best practice xml files and exports the report
	 * in excel
	 * format
	 * 
	 * @param reportFolder
	 * @param srcLocation
	 */
	public void generateReportJob(final String reportFolder, final String srcLocation) {
		// The work runs in an Eclipse Job off the UI thread, so any dialog it shows must go
		// through Display.asyncExec.
		Job job = new Job("Generating Report") {
			@Override
			protected IStatus run(IProgressMonitor monitor) {

				monitor.setTaskName("Generating Report");
				monitor.beginTask("Analysing", 100);
				logger.info("running NovaCop" + System.currentTimeMillis());
				monitor.subTask("Running NovaCop");
				// The boolean results of both analyses are ignored; generateExcelReport checks
				// that their output files exist instead.
				runNovaCop(srcLocation);
				// Progress is reported as 50, then 30, then 20 units of work, a total of 100.
				monitor.worked(50);
				logger.info("running NovaCCN" + System.currentTimeMillis());
				monitor.subTask("Running Nova CCN");
				runNovaCCN(srcLocation);
				monitor.worked(30);
				logger.info("started generating excel report "
						+ System.currentTimeMillis());
				monitor.subTask("Generating Report");
				generateExcelReport(reportFolder);
				monitor.worked(20);
				monitor.done();
				logger.info("Report Generated" + System.currentTimeMillis());

				// Always reports OK, even when the report fails, so failures reach the user only
				// through the message dialogs.
				return Status.OK_STATUS;
			}
		
		};
		// Marks the job as user-initiated so the platform shows its progress to the user.
		job.setUser(true);
		job.schedule();
	}

	/**
	 * Creates violation xml after analyse NovaCop
	 * 
	 * @param srcLocation
	 * @return
	 */
	public boolean runNovaCop(String srcLocation) {
		XMLFileUtility.CheckFolderExistence();
		XMLFileUtility.DeleteBestPracticesXML();
		// The job ignores this result.
		return NovaCopBestPracticeHandler.bestPracticeHandler(srcLocation,
				TrapFileConstants.NewBestPracticeFileLocation,
				TrapFileConstants.RuleFileLocation,
				TrapFileConstants.ErrorFileLocation);
	}

	/**
	 * Creates ccn file fater analyse Nova CCN
	 * 
	 * @param srcLocation
	 * @return
	 */
	public boolean runNovaCCN(String srcLocation) {
		XMLFileUtility.CheckCCNFolderExistence();
		XMLFileUtility.DeleteCyclomaticComplexityXML();

		// As with runNovaCop, the job ignores this result.
		return NovaCopCyclomatricComplexityHandler
				.calculateCyclomatricComplexity(srcLocation,
						TrapFileConstants.NewCCNFileLocation,
						TrapFileConstants.CCNErrorFileLocation);
	}

	/**
	 * Exports the analysis results to an excel report in the given folder
	 * 
	 * @param reportFolder
	 */
	public void generateExcelReport(String reportFolder) {
		// If either analysis file is missing, a failure message is shown and nothing is written.
		if (isAnalysed()) {
			File reportDirectory = new File(reportFolder);
			// mkdir creates only the last path element, so a missing parent leaves the folder
			// absent and the next check falls into the "Unable to create" branch.
			if (!reportDirectory.exists()) {
				reportDirectory.mkdir();
				logger.info("Report folder created");
			}
			if (reportDirectory.exists()) {
				// For example, folder /home/u/reports gives /home/u/reports/NovaSuiteReport.xls.
				String excelPath = reportFolder + File.separator
						+ "NovaSuiteReport.xls";
				boolean isExcelreportGenerated = false;
				try {
					ExportReportToExcel exportToExcel = new ExportReportToExcel();
					// createWorkbook runs inside the try, so an exception while building the
					// workbook is caught as well as one while saving.
					isExcelreportGenerated = exportToExcel
							.saveWorkbookToAFile(exportToExcel.createWorkbook(), excelPath);
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
				if (isExcelreportGenerated) {
					logger.info("Report generation completed" + System.currentTimeMillis());
					showSuccessFailureMessage("Reports are succesfully generated, To view report open NovaSuiteReport.xls inside NovaSuite Reports folder.");
					
				} else {
					// Any failure, thrown or returned, is reported as the file being open, because a
					// locked xls is the usual cause.
					showSuccessFailureMessage("The File already open . Please close the file or select a different location and try again.");
				}
			} else {
				logger.info("Unable to create reports");
				showSuccessFailureMessage("Unable to create Reports");
			}
		} else {
			logger.info("best practice violation.xml/cyclomatricComplexity.xml not present");
			showSuccessFailureMessage("Analyais of NovaCop / Nova CCN Failed.");
		}
	}
	private void showSuccessFailureMessage(final String message) {		
		// asyncExec queues the dialog on the UI thread and returns at once, because this is called
		// from the job's worker thread.
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {
				// A new parentless Shell is created for each message.
				MessageDialog.openInformation(new Shell(),
						"NovaSuite-Reports",
						message);				
			}
		});
		
	}

	/**
	 * Method to generate reports for analysed code
	 * 
	 * @param reportFolder
	 */
	public void genearateReports(String reportFolder) {
		// Does the same folder and export steps as generateExcelReport, but without the analysis
		// check, and a failed export is only logged.
		logger.info("Started to generate reports" + System.currentTimeMillis());

		File reportDirectory = new File(reportFolder);
		if (!reportDirectory.exists()) {
			reportDirectory.mkdir();
			logger.info("Report folder created");
		}

		if (reportDirectory.exists()) {
			String excelPath = reportFolder + File.separator
					+ "NovaSuiteReport.xls";

			boolean isExcelreportGenerated = false;
			try {
				ExportReportToExcel exportToExcel = new ExportReportToExcel();
				isExcelreportGenerated = exportToExcel.saveWorkbookToAFile(exportToExcel.createWorkbook(), excelPath);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
			if (isExcelreportGenerated) {
				logger.info("Report generation completed");
			}
		} else {
			logger.info("Unable to create reports");
			showMessage("Unable to create Reports");
		}
	}

	/**
	 * Show message method
	 * 
	 * @param message
	 */
	private void showMessage(String message) {
		// Opens a blocking error dialog on the calling thread, and SWT throws if that is not the
		// UI thread.
		MessageDialog.openError(new Shell(), "NovaSuite-Reports", message);
	}

	public static String getDirectoryPath() {
		return directoryPath;
	}

	public static void setDirectoryPath(String directoryPath) {
		GenerateButtonSelectionListener.directoryPath = directoryPath;
	}

	/**
	 * Checks only that both files exist at their TrapFileConstants paths, not what they contain.
	 */
	public boolean isAnalysed() {
		boolean isXmlPresent = false;
		File violationfile = new File(
				TrapFileConstants.BestPracticesFileLocation);
		File ccnfile = new File(TrapFileConstants.CCNFileLocation);

		if (violationfile.exists() && ccnfile.exists()) {
			isXmlPresent = true;
		}
		return isXmlPresent;
	}

	/**
	 * Works through the dialog's static shell, so it closes whichever report dialog was opened
	 * last.
	 */
	public void closeDialog() {
		GenerateReportdDialog.closeReportDialog();

	}

}
