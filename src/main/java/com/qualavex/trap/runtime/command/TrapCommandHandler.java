/*
 * Turns a command id into work on the selected element. The report id opens a modal dialog at once
 * on the calling thread. Every other id is scheduled as a Job, whose run method picks the command
 * class by the same id, runs it with the Job's monitor and then ends the monitor. The first
 * selected element and its resource are read before scheduling, and the Job keeps them.
 */
package com.qualavex.trap.runtime.command;

import com.qualavex.novacop.report.util.GenerateReportdDialog;
import com.qualavex.trap.runtime.ccn.command.AnalyseFolderCommandMethod;
import com.qualavex.trap.runtime.ccn.command.AnalyzeFileCommandforCCN;
import com.qualavex.trap.runtime.util.MarkerConstants;
import com.qualavex.trap.runtime.util.UIConstants;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.swt.SWT;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * Starts the plug-in's commands on the selected element: each analysis runs as a Job that hands
 * its monitor to the command, and the report command opens the report dialog.
 */
public class TrapCommandHandler extends AbstractHandler {

	public Object execute(ExecutionEvent event) throws ExecutionException {
		final String id = event.getCommand().getId();
		final Object element = HandlerUtil.getCurrentStructuredSelection(event).getFirstElement();
		// Adapters.adapt gives null when the element has no IResource form; the report and CCN
		// folder cases use other forms of the element.
		final IResource resource = Adapters.adapt(element, IResource.class);
		if (id.equals("trap.commands.generateReports")) {
			new GenerateReportdDialog(HandlerUtil.getActiveShell(event), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL,
					Adapters.adapt(element, IProject.class)).open();
			return null;
		}
		// The Job name follows the id: analyzeFileCCN and analyzeFolderCCN both end in CCN and get
		// the CCN task name, and ids not listed here get the file analysis name.
		String name = id.equals("trap.commands.analyzeTaint") ? UIConstants.TASK_TAINT_ANALYSIS
				: id.equals("trap.commands.clearMarkers") ? UIConstants.TASK_CLEAR_MARKER_ACTION
				: id.endsWith("CCN") ? UIConstants.TASK_FILE_ANALYSIS_CCN : UIConstants.TASK_FILE_ANALYSIS;
		Job job = new Job(name) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				switch (id) {
				case "trap.commands.analyzeFile":
					new AnalyzeFileCommand((IFile) resource, monitor).execute();
					break;
				case "trap.commands.analyzeFolder":
					new AnalyzeFolderCommand(resource, monitor).execute();
					break;
				case "trap.commands.analyzeTaint":
					new AnalyzeTaintFileCommand((IFile) resource, monitor).execute();
					break;
				case "trap.commands.analyzeFileCCN":
					new AnalyzeFileCommandforCCN((IFile) resource, monitor).execute();
					break;
				case "trap.commands.analyzeFolderCCN":
					// Source folders and packages are passed as the JDT element itself, anything
					// else as its resource.
					boolean javaElement = element instanceof IPackageFragmentRoot || element instanceof IPackageFragment;
					new AnalyseFolderCommandMethod(javaElement ? element : resource, monitor).execute();
					break;
				// Every id not matched above, clearMarkers among them, runs DeleteMarkersCmd with
				// ALL_CLEAR_CALLER.
				default:
					new DeleteMarkersCmd(resource, MarkerConstants.ALL_CLEAR_CALLER, monitor).execute();
				}
				monitor.done();
				return Status.OK_STATUS;
			}
		};
		// A user Job shows its progress to the user rather than running quietly in the background.
		job.setUser(true);
		job.schedule();
		return null;
	}
}
