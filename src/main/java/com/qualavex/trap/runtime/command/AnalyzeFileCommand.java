/*
 * Runs the best-practice analysis on one selected file and turns its findings into editor markers.
 * execute clears earlier XML output and this file's best-practice markers. It then passes the
 * file's path, with backslash separators, to the handler along with fixed output, rule and error
 * locations. Next it reads the best-practices XML and creates one marker per violation according
 * to priority, and finally refreshes the error and best-practice views. LoadMarkersforTaintView
 * does the same for taint data with source and sink markers, but execute does not call it.
 */
package com.qualavex.trap.runtime.command;

import com.qualavex.nova.trap.handler.NovaCopBestPracticeHandler;
import com.qualavex.parser.bestpractices.Violation;
import com.qualavex.parser.bestpractices.novaCop;
import com.qualavex.trap.parser.Analysis;
import com.qualavex.trap.parser.Trap;
import com.qualavex.trap.parser.TrapUtil;
import com.qualavex.trap.parser.Vulnerability;
import com.qualavex.trap.runtime.util.MarkerConstants;
import com.qualavex.trap.runtime.util.MarkerUtil;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.runtime.util.UIViewUtility;
import com.qualavex.trap.runtime.util.XMLFileUtility;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class AnalyzeFileCommand implements ICommand {

	/** progressMonitor */
	private IProgressMonitor monitor;

	/** IFile */
	private IFile file;

	/*
	 * This method obtains the selected object.(File can be selected to find the
	 * best practices)
	 */
	public Object getProjectObject() {
		// Needs an active workbench window on the UI thread and a structured selection; any other
		// selection fails the cast, and an empty selection returns null.
		IWorkbench workbench = PlatformUI.getWorkbench();
		ISelectionService ss = workbench.getActiveWorkbenchWindow()
				.getSelectionService();
		ISelection s = ss.getSelection();
		return ((IStructuredSelection) s).getFirstElement();
	}

	/*
	 * This is the constructor for the AnalyzeFileCommand and takes the
	 * progress monitor and the IFile as parameters
	 */
	public AnalyzeFileCommand(IFile selectedFile, IProgressMonitor progressMonitor) {
		super();
		// execute uses both fields without null checks.
		this.file = selectedFile;
		this.monitor = progressMonitor;
	}

	/**
	 * These ICommand members describe no real builder: getters return null or false and setters do
	 * nothing.
	 */
	@Override
	public Map<String, String> getArguments() {
		return null;
	}

	@Override
	public String getBuilderName() {
		return null;
	}

	@Override
	public boolean isBuilding(int kind) {
		return false;
	}

	@Override
	public boolean isConfigurable() {
		return false;
	}

	@Override
	public void setArguments(Map<String, String> args) {
	}

	@Override
	public void setBuilderName(String builderName) {
	}

	@Override
	public void setBuilding(int kind, boolean value) {
	}

	/*
	 * This execute method passes the location of the selected file to the
	 * bestPracticeHandler method in NovaCopBestPracticeHandler file, loads the
	 * markers and views the best practices details in the best practices view
	 */
	public void execute() {
		// The three worked calls below add 10, 10 and 80, which makes exactly the 100 units begun
		// here.
		monitor.beginTask("Analyzing in progress", 100);
		monitor.subTask("Clearing all previous data");
		XMLFileUtility.CheckFolderExistence();
		XMLFileUtility.DeleteBestPracticesXML();
		monitor.worked(10);
		
		monitor.subTask("Clearing markers for the selection");
		// Marker removal for this file and caller runs before the new markers are made below, so
		// the two never interleave.
		new DeleteMarkersCmd(file, MarkerConstants.BEST_PRACTICE_CALLER, monitor).execute();
		monitor.worked(10);
		
		monitor.subTask("Analyzing");
		String fromFilePath = file.getLocation().toString();
		 
		// The handler gets a backslash-separated path, for example "C:/ws/demo/src/A.java" becomes
		// "C:\ws\demo\src\A.java".
		fromFilePath = fromFilePath.replace("/", "\\");
		NovaCopBestPracticeHandler.bestPracticeHandler(fromFilePath,
				TrapFileConstants.NewBestPracticeFileLocation,
				TrapFileConstants.RuleFileLocation,
				TrapFileConstants.ErrorFileLocation);

		monitor.worked(80);
		monitor.subTask("Loading views");
		// A non-numeric line number or a failed marker creation stops marking at that violation,
		// is printed, and the views still load afterwards.
		try {
			LoadMarkersforBestPracticesView(file);
		} catch (NumberFormatException e2) {
			e2.printStackTrace();
		} catch (CoreException e2) {
			e2.printStackTrace();
		}
		monitor.done();
		UIViewUtility.closeBPChart();
		UIViewUtility.OpenErrorView();
		UIViewUtility.CreateErrorViewControlPart();
		UIViewUtility.OpenBestPracticesView();
		UIViewUtility.CreateBPViewControlPart();
	}

	 
	/**
	 * Reads the taint XML from TaintFileLocation and, for each vulnerability of each analysis,
	 * puts one source marker and one sink marker on the given file; the line numbers come from the
	 * source and sink detail strings. Any read failure is printed and leaves trap null, so nothing
	 * is marked.
	 */
	public void LoadMarkersforTaintView(IFile file) {

		TrapUtil trapUtil = new TrapUtil();
		Analysis analysis = null;
		Trap trap = null;
		try {
			trap = trapUtil.getTaintData(new File(
					TrapFileConstants.TaintFileLocation));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// A missing result or an empty analysis list ends the method with no markers.
		if (trap != null && trap.getAnalysis() != null
				&& trap.getAnalysis().size() > 0) {

			List<Analysis> analysisList = trap.getAnalysis();
			if (analysisList != null) {
				Iterator<Analysis> ait = analysisList.iterator();
				String source = null;
				String sink = null;

				while (ait.hasNext()) {
					analysis = ait.next();
					List<Vulnerability> vulnerabilityList = analysis
							.getVulnerability();
					if (vulnerabilityList != null) {
						Iterator<Vulnerability> vit = vulnerabilityList
								.iterator();
						Vulnerability vulnerability = null;
						while (vit.hasNext()) {

							vulnerability = vit.next();

							source = trapUtil.getSourceDetailString(vulnerability
									.getSource());
							sink = trapUtil.getSinkDetailString(vulnerability
									.getSink());

							// Source and sink markers share one try, so if the source marker
							// fails, that vulnerability gets no sink marker either; the loop then
							// goes on to the next vulnerability.
							try {
								MarkerUtil.createMarker(file,
										"trap.taint_source_markers",
										("Taint Source : " + vulnerability
												.getAttack()),
										trapUtil.getLineNumberFromSourceString(source
												.trim()));

								MarkerUtil.createMarker(file,
										"trap.taint_sink_markers",
										("Taint Sink: " + vulnerability
												.getAttack()),
										trapUtil.getLineNumberFromSourceString(sink
												.trim()));
							} catch (CoreException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
	}
	/*
	 * The LoadMarkersforBestPracticesView returns nothing and takes the IFile
	 * as parameter. This method gives markers to the source code on the lines
	 * which have best practice violations
	 */
	public void LoadMarkersforBestPracticesView(IFile file) throws NumberFormatException, CoreException {
		// Parses the best-practices XML only when the file exists; a missing file or a parse
		// failure leaves best null, and then no markers are created.
		TrapUtil trapUtil = new TrapUtil();
		novaCop best = null;
		try {
			File bpFile = new File(TrapFileConstants.BestPracticesFileLocation);
			if (bpFile.exists()) {
				best = trapUtil.getViolations(bpFile);	
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		
		if (best != null && best.getFile() != null && best.getFile().size() > 0) {
	
			List<com.qualavex.parser.bestpractices.File> fileList = best.getFile();	
			if (fileList != null) {
				for (com.qualavex.parser.bestpractices.File f : fileList) {
					List<Violation> viList = f.getViolation();
					if (viList != null) {
						for (Violation v : viList) {
							// Each violation is marked on the workspace file found from its
							// entry's name, read as a filesystem location, not on the file passed
							// in; getFileForLocation returns null for a location outside the
							// workspace.
							IPath fullPath = new Path(f.getName());
							IFile violationFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(fullPath);

							// Priority is matched case-insensitively against five constants, each
							// selecting a P1 to P5 marker type; a priority that matches none
							// produces no marker. The message is the priority, a hyphen, then the
							// description. Integer.parseInt throws NumberFormatException on a
							// non-numeric line number, and that ends all remaining marking.
							if (v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P1)) {
								MarkerUtil.createMarker(violationFile,
										"trap.best_practices_markers_P1",
										(v.getPriority() + "-" + v.getDescr().toString()), Integer.parseInt(v.getLineno()));
							}
							if (v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P2)) {
								MarkerUtil.createMarker(violationFile,
										"trap.best_practices_markers_P2",
										(v.getPriority() + "-" + v.getDescr().toString()), Integer.parseInt(v.getLineno()));
							}
							if (v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P3)) {
								MarkerUtil.createMarker(violationFile,
										"trap.best_practices_markers_P3",
										(v.getPriority() + "-" + v.getDescr().toString()), Integer.parseInt(v.getLineno()));
							}
							if (v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P4)) {
								MarkerUtil.createMarker(violationFile,
										"trap.best_practices_markers_P4",
										(v.getPriority() + "-" + v.getDescr().toString()), Integer.parseInt(v.getLineno()));
							}
							if (v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P5)) {
								MarkerUtil.createMarker(violationFile,
										"trap.best_practices_markers_P5",
										(v.getPriority() + "-" + v.getDescr().toString()), Integer.parseInt(v.getLineno()));
							}
						}
					}
				}
			}
		}
	}

}
