package com.qualavex.trap.runtime.ccn.command;

import com.qualavex.nova.trap.handler.NovaCopCyclomatricComplexityHandler;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.runtime.util.UIViewUtility;
import com.qualavex.trap.runtime.util.XMLFileUtility;

import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class AnalyzeFileCommandforCCN implements ICommand {
	
	/** progressMonitor */
	private IProgressMonitor monitor;

	/** IFile */
	private IFile file;

	/*
	 * This method obtains the selected object.(File can be selected to find the
	 * complexity)
	 */
	public Object getProjectObject() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		ISelectionService ss = workbench.getActiveWorkbenchWindow().getSelectionService();
		ISelection s = ss.getSelection();
		return ((IStructuredSelection) s).getFirstElement();
	}

	/*
	 * This is the constructor for the AnalyzeFileCommandforCCN and takes the
	 * progress monitor and the IFile as parameters
	 */
	public AnalyzeFileCommandforCCN(IFile selectedFile, IProgressMonitor progressMonitor) {
		this.file = selectedFile;
		this.monitor = progressMonitor;
	}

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

	/**
	 * This execute method passes the location of the selected file to the
	 * calculateCyclomatricComplexity method in NovaCopCyclomaticComplexityhandler
	 * file and view the CCN details in the program and method views
	 */
	public void execute() {
		monitor.beginTask("Analyzing in progress", 100);
		XMLFileUtility.CheckCCNFolderExistence();

		// The old CCN output is cleared before analysis so the program and method views cannot
		// show stale results.
		XMLFileUtility.DeleteCyclomaticComplexityXML();

		monitor.worked(10);
		monitor.subTask("Analyzing");
		String fromFilePath = file.getLocation().toString();
		 
		// Forward slashes become backslashes, e.g. C:/ws/A.java becomes C:\ws\A.java, giving the
		// handler a Windows-style path.
		fromFilePath = fromFilePath.replace("/", "\\");
		NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(fromFilePath,
				TrapFileConstants.NewCCNFileLocation,
				TrapFileConstants.CCNErrorFileLocation);

		monitor.worked(80);
		
		UIViewUtility.closeMethodViewChart();
		UIViewUtility.closeProgramViewChart();
		
		// Here each view is opened before it is created, the reverse of the order used by the
		// folder command.
		UIViewUtility.OpenProgramView();
		UIViewUtility.CreateProgramView();
		UIViewUtility.OpenMethodView();
		UIViewUtility.CreateMethodView();
		
	}

}
