/*
 * Opens a file in the workspace's Java source editor, given its absolute filesystem path,
 * optionally scrolled to a line. Both methods map the path to a workspace file, attach a temporary
 * text marker carrying the editor id (and the line, if given), open the editor on that marker in
 * the active page, then delete the marker. Files outside the workspace are silently ignored.
 */
package com.qualavex.trap.ui.view;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

public class TRAPViewUtility {
	public static final String TRAP_TAINT_VIEW = "TaintEclipseView";
	public static final String TRAP_BEST_PRATICES_VIEW = "BestPracticeEclipseView";
	public static final String TRAP_ERROR_VIEW = "ErrorView";
	public static final String TRAP_BP_VIOLATION_CHART = "BestPracticeViolationChartView";


	public static final String METHOD_VIEW_PIECHART = "ccn.views.MethodViewPieChart";
	public static final String PROGRAM_VIEW_PIECHART = "ccn.views.ProgramViewPieChart";
	public static final String METHOD_VIEW = "Method View";
	public static final String PROGRAM_VIEW = "Class View";
	public static final String TRAPOUTPUTXML = "trap_output_xml";
	public static final String TRAP_TAINT_ERROR_VIEW = "Taint_ErrorView";
	
	/**
	 * Needs an active workbench window, so it must be called on the UI thread while the workbench
	 * is open.
	 */
	public static void OpenFileAt(String p_filePath, Integer p_lineNo)
	throws CoreException {
		IPath m_iFilePath = new Path(p_filePath);
		// getFileForLocation returns null for paths that do not lie under the workspace root, and
		// the existence check below then skips the whole open.
		IFile m_file = ResourcesPlugin.getWorkspace().getRoot()
		.getFileForLocation(m_iFilePath);
		IWorkbenchPage m_page = PlatformUI.getWorkbench()
		.getActiveWorkbenchWindow().getActivePage();
		if (m_file != null && m_file.exists()) {
			// then we know it is in the workspace
			HashMap map = new HashMap();
			// IDE.openEditor reads LINE_NUMBER from the marker to select and reveal that line, and
			// EDITOR_ID_ATTR to pick the editor.
			map.put(IMarker.LINE_NUMBER, p_lineNo);
			map.put(IDE.EDITOR_ID_ATTR, "org.eclipse.jdt.ui.CompilationUnitEditor");
			IMarker m_marker = m_file
			.createMarker(IMarker.TEXT);
			if (m_marker != null) {
				m_marker.setAttributes(map);
				IDE.openEditor(m_page, m_marker);
				// The marker only serves to position the editor, so it is deleted once the editor
				// is open and does not linger on the file.
				m_marker.delete();
			}
		}
	}
	
	/**
	 * Same steps as OpenFileAt but without a line number, so the editor opens at its default
	 * position.
	 */
	public static void OpenFileAtP(String p_filePath)
	throws CoreException {
		System.out.println("step3");
		
		IPath m_iFilePath = new Path(p_filePath);
		IFile m_file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(m_iFilePath);
		IWorkbenchPage m_page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		
			
		if (m_file != null && m_file.exists()) {
			// then we know it is in the workspace
			HashMap map = new HashMap();
			map.put(IDE.EDITOR_ID_ATTR, "org.eclipse.jdt.ui.CompilationUnitEditor");
			IMarker m_marker = m_file
			.createMarker(IMarker.TEXT);
			
			if (m_marker != null) {
				
				m_marker.setAttributes(map);
				IDE.openEditor(m_page, m_marker);
				m_marker.delete();
			}
			
		}
	}


}
