package com.qualavex.trap.runtime.command;

import com.qualavex.trap.runtime.util.MarkerConstants;
import com.qualavex.trap.runtime.util.MarkerUtil;
import com.qualavex.trap.runtime.util.UIUtility;

import java.util.Map;

import org.eclipse.core.resources.ICommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Visits a resource tree and removes TRAP markers from Apex class files; caller chooses which
 * analyzers' markers go.
 */
public class DeleteMarkersCmd implements ICommand, IResourceVisitor
{
	private IProgressMonitor monitor;
	private int caller; // 1-for Taint Analyzer, 2- for Best Practices Analyzer, 3- for both Analyzer
	private IResource resource;
	
	public DeleteMarkersCmd(IResource resource, int caller, IProgressMonitor monitor)
	{
		this.resource = resource;
		this.caller = caller;
		this.monitor = monitor;
	}
	
	public void execute()
	{	
		try
		{
			resource.accept(this);
		}
		catch (CoreException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Simple Visitor interface for visting an IResource
	 */
	public boolean visit(IResource resource) throws CoreException 
	{
		if( resource instanceof IFile )
		{
			IFile m_file = (IFile)resource;
			if( UIUtility.isApexClassFile( m_file ))
			{
			 clearMarkers( m_file );
			}
		}
		// Returning true only for projects and folders lets the visitor descend into containers
		// but not look inside files.
		return ( resource instanceof IProject || resource instanceof IFolder);
	}

	/**
	 * clear the markers of the analyzers selected by caller on the given IFile
	 */
	private void clearMarkers( IFile p_file )
			throws CoreException 
	{
			monitor.subTask(p_file.getLocation().toOSString());
					
		    //DeleteMarkers 
			if( caller == MarkerConstants.TAINT_CALLER || caller == MarkerConstants.ALL_CLEAR_CALLER ) //call from Taint Analyzer 
			{
				MarkerUtil.deleteMarker(p_file, "trap.taint_sink_markers");
			    MarkerUtil.deleteMarker(p_file, "trap.taint_source_markers");
			}
			
			if( caller == MarkerConstants.BEST_PRACTICE_CALLER || caller == MarkerConstants.ALL_CLEAR_CALLER ) //call from BestPractices Analyzer
			{
				MarkerUtil.deleteMarker(p_file, "trap.best_practices_markers_P1");
			    MarkerUtil.deleteMarker(p_file, "trap.best_practices_markers_P2");
			    MarkerUtil.deleteMarker(p_file, "trap.best_practices_markers_P3");
			    MarkerUtil.deleteMarker(p_file, "trap.best_practices_markers_P4");
			    MarkerUtil.deleteMarker(p_file, "trap.best_practices_markers_P5");
			}
			
			// Setting the monitor to indicate next complete one
			monitor.worked(1); 
		
	}
	
	
	
	//Unused or Callable Methods
	public String getBuilderName() 
	{
		return null;
	}

	public void setBuilderName(String name) 
	{
	}

	public Map<String, String> getArguments() 
	{
		return null;
	}

	public void setArguments(Map<String, String> args) {
	}

	public boolean isBuilding(int kind) 
	{
		return false;
	}

	public void setBuilding(int kind, boolean value) 
	{
	}

	public boolean isConfigurable() 
	{
		return false;
	}
}
