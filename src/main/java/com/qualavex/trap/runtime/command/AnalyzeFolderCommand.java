/*
 * Runs the best-practices analysis on a selected folder or project and turns its results into
 * editor markers. execute runs a fixed sequence on one progress monitor. It clears previous
 * output, then removes existing best-practice markers through DeleteMarkersCmd. It then hands the
 * resource's file-system path to the analyzer handler and reads the best-practices result file
 * back, creating one marker per violation. Last it reopens the error and best-practices views. A
 * second loader reads the taint result file in the same way and places source and sink markers on
 * whichever files those entries name.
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
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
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

/**
 * Holds the resource to analyse and the monitor given at construction; execute is the entry point,
 * and the monitor must be non-null since every stage reports to it.
 */
public class AnalyzeFolderCommand implements ICommand
{
	private IProgressMonitor monitor;
	/**
	 * Expected to be an IFolder or an IProject; execute casts it to IResource, and to IProject
	 * when it is not an IFolder, so any other type fails with ClassCastException.
	 */
	private Object projectObject;
	
	/**
	 * @return the first element of the current workbench selection
	 */
	public Object getProjectObject()
	{
		IWorkbench instance = PlatformUI.getWorkbench();
		ISelectionService selectionService = instance.getActiveWorkbenchWindow().getSelectionService(); 
		ISelection selection = selectionService.getSelection(); 
		// Needs an active workbench window and a structured selection; any other selection kind
		// fails the cast, and an empty selection yields null.
		return ((IStructuredSelection) selection).getFirstElement(); 
	}

	/**
	 * @param projectObject - Object of IFolder or IProject
	 * @param monitor - Progressive monitor
	 */
	public AnalyzeFolderCommand( Object projectObject, IProgressMonitor monitor) 
	{
		this.projectObject = projectObject;
		this.monitor = monitor;
	}

	/**
	 * Stages run strictly in order on the calling thread; an exception from the analyzer call is
	 * not caught here, so it skips marker loading and view opening, while a CoreException from
	 * marker loading is only printed.
	 */
	@SuppressWarnings("restriction")
	public void execute()
	{	
		// Total work is 100: the steps report 10+10+80, and loading the views ends the task.
		monitor.beginTask("Analyzing in progress", 100);
		
			//working on deleting old XML file
			{
			// The first 10 of the 100 work units cover the folder check and the removal of the
			// previous best-practices XML.
			monitor.subTask("Clearing all previous data");
			
			//Check whether TRAP output folder not exist
			XMLFileUtility.CheckFolderExistence();
			//delete old xml file in folder
			XMLFileUtility.DeleteBestPracticesXML();
			
			monitor.worked(10);
			}

			{
			monitor.subTask("Clearing markers for the selection");
		    
		    // BEST_PRACTICE_CALLER makes DeleteMarkersCmd remove the P1 to P5 marker types from
		    // each Apex class file under the resource; it shares this monitor and reports one
		    // extra unit per file on top of the 10 below.
		    new DeleteMarkersCmd((IResource) projectObject, MarkerConstants.BEST_PRACTICE_CALLER, monitor).execute();
		    
		    monitor.worked(10);
			}

            //working on Analysis (all selected file analysis)
            {
	            	monitor.subTask("Analyzing");
	    			
		    		//call best practices
	    			
	    			if(projectObject instanceof IFolder)
	    			{
	    				//call best practices for folder
				 			IFolder folder = (IFolder)projectObject;
				    		// getLocation gives the file-system path, so the handler receives a
				    		// plain string rather than a workspace resource.
				    		String srclocation = folder.getLocation().toString();
				    		
				    		//call best practices for selected File or Folder
				    		NovaCopBestPracticeHandler.bestPracticeHandler(srclocation, TrapFileConstants.NewBestPracticeFileLocation, TrapFileConstants.RuleFileLocation, TrapFileConstants.ErrorFileLocation);
				
	    			}
				   	else
				   	{
	    				//call best practices for Project
	    				IProject project = (IProject)projectObject;
	    		    	String srclocation = project.getLocation().toString();
	    		    	// Same call as the folder branch; only the source root differs.
	    		    	NovaCopBestPracticeHandler.bestPracticeHandler(srclocation, TrapFileConstants.NewBestPracticeFileLocation, TrapFileConstants.RuleFileLocation, TrapFileConstants.ErrorFileLocation);
						
				    }

		    		// Reported only after the handler returns, so the bar stays at 20 of 100 for
		    		// the whole analysis.
		    		monitor.worked(80);
            }
			
            //working on Loading Views (Best Practices)
            {
            		monitor.subTask("Loading views");

		    //load best practices markers
	            	try
	    			{
					// Reads the best-practices result file from disk, so it must run after the
					// handler call above.
					LoadMarkersforBestPracticesView();
	    			}
	    		catch (CoreException e1) 
	    			{
				
	    				// A CoreException from one marker stops loading the remaining violations
	    				// but not the view steps below.
	    				e1.printStackTrace();
	    			}
		    
		    // done() ends the task before the views are opened, so view work is not tracked by the
		    // monitor.
		    monitor.done();
            }
		    
		{
			//close barchart view
			UIViewUtility.closeBPChart();
		}

		//open and partcontol Views
		{		
			UIViewUtility.OpenErrorView();
			UIViewUtility.CreateErrorViewControlPart();			
			
			UIViewUtility.OpenBestPracticesView();
			UIViewUtility.CreateBPViewControlPart();
		}			     
				
	}

	// --------------------------------------------------------------------------------------------
	//					Load All Resulting XML files in appropriate Views Information
	// --------------------------------------------------------------------------------------------

    /**
	 * TainView Markers Load
	 */
	public void LoadMarkersforTaintView()
	{
		TrapUtil trapUtil=new TrapUtil();
		Trap trapData=null;
		try
		{
		 // A missing or unparsable file is only printed and leaves trapData null, so the method
		 // returns without markers.
		 trapData=trapUtil.getTaintData(new File(TrapFileConstants.TaintFileLocation));
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Guards null data, a null list and an empty list; an analysis whose vulnerability list is
		// null is skipped below.
		if(trapData!=null && trapData.getAnalysis()!=null && trapData.getAnalysis().size()>0)
		{
			List<Analysis> analysisList=trapData.getAnalysis();
			Iterator<Analysis> ait=analysisList.iterator();
			String src=null;
			String snk=null;
		while(ait.hasNext())
		{
			Analysis analysis=ait.next();
			List<Vulnerability> vulList=analysis.getVulnerability();
			if(vulList!=null)
			{
			Iterator<Vulnerability> vit=vulList.iterator();
			while(vit.hasNext())
			{
				Vulnerability vulnerability=vit.next();
				// The detail strings carry both a file path and a line number, which trapUtil
				// extracts below.
				src=trapUtil.getSourceDetailString(vulnerability.getSource());
				snk=trapUtil.getSinkDetailString(vulnerability.getSink());
				// It drop a marker on the left side of the editor indicate error using the eclipse problems view
				try 
				{
					//get the eclipse resource path (resource.IFile handler) from the real file system path String
					IPath m_iFilePath = new Path( trapUtil.getFileNamefromSourceString(snk.trim()));
					IFile m_file =  ResourcesPlugin.getWorkspace().getRoot().getFileForLocation( m_iFilePath );
					IFile m_sourceFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation( new Path( trapUtil.getFileNamefromSourceString(src.trim())));
					
					// Each vulnerability gives two markers labelled with its attack text, one at
					// the source file and line and one at the sink, which can be in different
					// files.
					MarkerUtil.createMarker( m_sourceFile, "trap.taint_source_markers", vulnerability.getAttack(), trapUtil.getLineNumberFromSourceString(src.trim()));
					
					MarkerUtil.createMarker( m_file, "trap.taint_sink_markers", vulnerability.getAttack(), trapUtil.getLineNumberFromSourceString(snk.trim()));
				} 
				catch (CoreException e1) 
				{
					// A failure for one vulnerability is printed, and the loop moves on to the
					// next.
					e1.printStackTrace();
				}
			}
			}
		}
		}
		
	}	
	
	
	/**
	 * 
	 * Best Practices Marker Information loading
	 */
	public void LoadMarkersforBestPracticesView() throws NumberFormatException, CoreException 
	{
		TrapUtil trapUtil=new TrapUtil();
		novaCop nova=null;
		try
		{
			File fl = new File(TrapFileConstants.BestPracticesFileLocation);
		
			// A missing result file is not an error: nova stays null and no markers are
			// created.
			if(fl.exists())
			{
				nova=trapUtil.getViolations(fl);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if( nova!=null && nova.getFile()!=null && nova.getFile().size()>0)
		{
			List<com.qualavex.parser.bestpractices.File> fileList=nova.getFile();
			if(fileList!=null)
			{
				for (com.qualavex.parser.bestpractices.File f :fileList) 
				{
					// Files whose violation list is null are skipped.
					List<Violation> viList = f.getViolation();
					if( viList != null )
					{
						for (Violation v : viList) 
						{
							// The file name is treated as an absolute file-system path and
							// resolved again for every violation of that file.
							IPath m_iFilePath = new Path( f.getName() );
							IFile m_file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation( m_iFilePath );
							// The five priority checks are independent and case-insensitive; a
							// violation whose priority matches none of the constants gets no
							// marker.
							if( v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P1))
							{
								MarkerUtil.createMarker( m_file,"trap.best_practices_markers_P1", v.getPriority()+"-"+v.getDescr().toString(),Integer.parseInt(v.getLineno()));
							}
		 	 				if( v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P2))
		 	 				{
		 	 					MarkerUtil.createMarker(m_file, "trap.best_practices_markers_P2", v.getPriority()+"-"+v.getDescr().toString(),Integer.parseInt(v.getLineno()));
		 	 				}
		 	 				if( v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P3))
		 	 				{
		 	 					MarkerUtil.createMarker(m_file, "trap.best_practices_markers_P3", v.getPriority()+"-"+v.getDescr().toString(),Integer.parseInt(v.getLineno()));
		 	 				}
		 	 				if( v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P4))
		 	 				{
		 	 					MarkerUtil.createMarker(m_file, "trap.best_practices_markers_P4", v.getPriority()+"-"+v.getDescr().toString(),Integer.parseInt(v.getLineno()));
		 	 				}
		 	 				if( v.getPriority().equalsIgnoreCase(MarkerConstants.BEST_PRACTICE_VIOLATION_P5))
		 	 				{
		 	 					MarkerUtil.createMarker(m_file, "trap.best_practices_markers_P5", v.getPriority()+"-"+v.getDescr().toString(),Integer.parseInt(v.getLineno()));
		 	 				}
						}
					}
				}
			}
		}

	}
	
	//Unused or Callable Methods
	public String getBuilderName() {
		// These ICommand builder methods keep no state: getters return null or false, and setters
		// ignore their arguments.
		return null;
	}

	public void setBuilderName(String name) {
	}

	public Map<String, String> getArguments() {
		return null;
	}

	public void setArguments(Map<String, String> args) {
	}

	public boolean isBuilding(int kind) {
		return false;
	}

	public void setBuilding(int kind, boolean value) {
	}

	public boolean isConfigurable() {
		return false;
	}
}
