/*
 * Runs a cyclomatic complexity analysis on whatever workspace element the command was built with,
 * then rebuilds the program and method views. execute turns the stored object into a filesystem
 * directory by checking its runtime type: a folder is analysed on its own, while a package root or
 * package fragment widens to its whole enclosing Java project. Results go to fixed locations from
 * TrapFileConstants. The ICommand builder methods carry no data. getProjectObject reads the
 * workbench selection on its own, and execute does not call it.
 */
package com.qualavex.trap.runtime.ccn.command;

import com.qualavex.nova.trap.handler.NovaCopCyclomatricComplexityHandler;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.runtime.util.UIViewUtility;
import com.qualavex.trap.runtime.util.XMLFileUtility;

import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

public class AnalyseFolderCommandMethod implements ICommand {

	private IProgressMonitor monitor;
	/**
	 * The element to analyse; execute branches on its type, and anything that is not a folder,
	 * package root or package fragment is cast to IProject.
	 */
	private Object projectObject;

	/*
	 * This method obtains the selected object.(Project or Package Explorer can
	 * be selected to find the complexity)
	 */
	public Object getProjectObject() {
		// Needs an active workbench window, which exists only on the UI thread, and a structured
		// selection; any other selection kind fails the cast with ClassCastException, and an empty
		// one yields null.
		IWorkbench workbench = PlatformUI.getWorkbench();
		ISelectionService ss = workbench.getActiveWorkbenchWindow()
				.getSelectionService();
		ISelection s = ss.getSelection();
		return ((IStructuredSelection) s).getFirstElement();
	}

	/*
	 * This is the constructor for the AnalyseFolderCommand Method and takes the
	 * progress monitor and the projectObject as parameters
	 */
	public AnalyseFolderCommandMethod(Object project,
			IProgressMonitor progressMonitor) {
		super();
		// Both values are used later by execute without null checks, so a null monitor fails on
		// the first progress call.
		this.projectObject = project;
		this.monitor = progressMonitor;
	}

	/**
	 * These ICommand members do not describe a real builder: getters return null or false and
	 * setters ignore their input.
	 */
	@Override
	public boolean isConfigurable() {
		return false;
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
	public void setArguments(Map<String, String> args) {
	}

	@Override
	public void setBuilderName(String builderName) {
	}

	@Override
	public void setBuilding(int kind, boolean value) {
	}

	/*
	 * This execute method finds the project type of the selected object and
	 * accordingly each type has an invocation to the
	 * calculateCyclomatricComplexity method in NovaCopCyclomaticComplexityhandler
	 * file and view the CCN details in the program and method views
	 */
	public void execute() {
		// Starts a task of 100 units; the later worked calls report 10 and then 200.
		monitor.beginTask("Analyzing in progress", 100);
		// The CCN output folder is checked first, and the previous complexity XML is deleted after
		// it, before any new analysis runs.
		XMLFileUtility.CheckCCNFolderExistence();

		XMLFileUtility.DeleteCyclomaticComplexityXML();

		monitor.worked(10);
		monitor.subTask("Analyzing");

		if (projectObject instanceof IFolder) {
			System.out.println("folder level");
			IFolder selectedProject = (IFolder) projectObject;
			// getLocation() gives the folder's own filesystem path, so only files under this
			// folder are analysed.
			String dir = selectedProject.getLocation().toString();
			NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(dir,
					TrapFileConstants.NewCCNFileLocation,
					TrapFileConstants.CCNErrorFileLocation);
		} else if (projectObject instanceof IPackageFragmentRoot) {
			IPackageFragmentRoot packageRoot = (IPackageFragmentRoot) projectObject;
			// The Java project's workspace path, for example "/demo", is turned into a string to
			// look up the matching IProject.
			IPath fullPath = packageRoot.getJavaProject().getPath();
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(fullPath.toString());
			// Unlike the folder and project branches, this takes the path part of the location
			// URI; on Windows that starts with a slash, as in "/C:/ws/demo" where getLocation()
			// gives "C:/ws/demo".
			String dir = project.getLocationURI().getPath();
			NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(dir,
					TrapFileConstants.NewCCNFileLocation,
					TrapFileConstants.CCNErrorFileLocation);
		} else if (projectObject instanceof IPackageFragment) {
			IPackageFragment packageFragment = (IPackageFragment) projectObject;
			// A single package still triggers analysis of its whole enclosing project, not just
			// that package.
			IPath fullPath = packageFragment.getJavaProject().getPath();
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(fullPath.toString());
			String dir = project.getLocationURI().getPath();
			NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(dir,
					TrapFileConstants.NewCCNFileLocation,
					TrapFileConstants.CCNErrorFileLocation);
		} else {
			// Any other type fails this cast; a null projectObject passes every instanceof test as
			// false, casts fine and then throws NullPointerException on getLocation().
			IProject selectedProject = (IProject) projectObject;
			String dir = selectedProject.getLocation().toString();
			NovaCopCyclomatricComplexityHandler.calculateCyclomatricComplexity(dir,
					TrapFileConstants.NewCCNFileLocation,
					TrapFileConstants.CCNErrorFileLocation);
		}

		monitor.worked(200);
		monitor.subTask("Loading views");

		// Both old charts are closed first, then both views are created, and only then opened.
		UIViewUtility.closeMethodViewChart();
		UIViewUtility.closeProgramViewChart();
		UIViewUtility.CreateProgramView();
		UIViewUtility.CreateMethodView();
		UIViewUtility.OpenProgramView();
		UIViewUtility.OpenMethodView();
	}

}
