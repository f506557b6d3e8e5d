/*
 * Runs the taint analyzer on one selected file and marks its results in the editor. execute clears
 * the previous taint XML and random-files folder, then removes existing taint markers from the
 * file through DeleteMarkersCmd. Next it passes the file's path, with backslash separators, to the
 * analyzer. It then loads the taint result file into source and sink markers and opens the taint
 * views. All steps share the one progress monitor given at construction, and every marker is
 * placed on the selected file.
 */
package com.qualavex.trap.runtime.command;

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
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

import trap.apex.analyzer.Main;

public class AnalyzeTaintFileCommand implements ICommand
{
	private IProgressMonitor monitor;
	/**
	 * The file to analyse; it is both the root for marker clearing and the target of every marker
	 * created.
	 */
	private IFile file;
	
	public Object getProjectObject()
	{
		IWorkbench instance = PlatformUI.getWorkbench();
		ISelectionService selectionService = instance.getActiveWorkbenchWindow().getSelectionService(); 
		ISelection selection = selectionService.getSelection(); 
		// Same selection lookup as the folder command's; it needs an active window and a
		// structured selection.
		return ((IStructuredSelection) selection).getFirstElement(); 
	}

	public AnalyzeTaintFileCommand( IFile file, IProgressMonitor monitor) 
	{
		this.file = file;
		this.monitor = monitor;
	}

	public void execute()
	{	
		// 100 units in all: 10 for clearing output, 10 for markers, and 80 for analysis plus
		// marker loading.
		monitor.beginTask("Analyzing in progress", 100);
		
            {
			monitor.subTask("Clearing all previous data");
			
			//Check whether TRAP output folder not exist
			XMLFileUtility.CheckFolderExistence();
			
			XMLFileUtility.DeleteTaintXML();
			
			// The random-files directory is cleared along with the taint XML before each run.
			File randfile=new File(TrapFileConstants.TaintRandomFiles);
			XMLFileUtility.deleteDir(randfile);
			
			monitor.worked(10);        
            }
			
            {
			monitor.subTask("Clearing markers for the selection");
			
		    // TAINT_CALLER limits removal to the taint source and sink marker types on this one
		    // file.
		    new DeleteMarkersCmd(file, MarkerConstants.TAINT_CALLER, monitor).execute();
			
		    monitor.worked(10);
            }

            {
            	monitor.subTask("Analyzing");
				
	    			String filename = file.getLocation().toString();
				    // Forward slashes become backslashes, so C:/ws/P/A.cls becomes C:\ws\P\A.cls
				    // before it reaches the analyzer.
				    filename=filename.replace("/","\\");
	
				    //call taint analyzer for selected File
		    		Main analyzer = new Main();
		    		// The analyzer runs synchronously; any exception it throws is not caught and
		    		// skips marker loading and view opening.
		    		analyzer.doFileAnalysis( filename , TrapFileConstants.RootFolderLocation, TrapFileConstants.ErrorFileLocation);
		    	//call taint markers 
		    		LoadMarkersforTaintView(file);
						
	    			// Reported only after markers are loaded, so the bar sits at 20 until both
	    			// finish.
	    			monitor.worked(80);
            }
			
            //working on Loading Views
            {
        		monitor.subTask("Loading views");
	    
                // done() ends the task before the views are opened.
                monitor.done();
            }
		    
		{
			//close barchart view
			UIViewUtility.closeBPChart();
		}

		//open and partcontol Views
		{		
			UIViewUtility.OpenTaintErrorView();
			UIViewUtility.OpenTaintView();
			
			UIViewUtility.CreateTaintViewControlPart();
		}

	}
	
	// --------------------------------------------------------------------------------------------
	//					Load All Resulting XML files in appropriate Views Information
	// --------------------------------------------------------------------------------------------

    /**
	 * TainView Markers Load
	 */
	public void LoadMarkersforTaintView(IFile file)
	{
		TrapUtil trapUtil=new TrapUtil();
		Trap trapData=null;
		try
		{
		 // A missing or unparsable taint file is only printed and leaves trapData null, so no
		 // markers are created.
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
		
		if(trapData!=null && trapData.getAnalysis()!=null && trapData.getAnalysis().size()>0)
		{
			List<Analysis> analysisList=trapData.getAnalysis();
			if( analysisList != null )
			{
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
							// Only the line numbers of these detail strings are used here; their
							// file paths are ignored.
							src=trapUtil.getSourceDetailString(vulnerability.getSource());
							snk=trapUtil.getSinkDetailString(vulnerability.getSink());
							try 
							{	
								// Every marker goes on the selected file, the one file analysed.
								MarkerUtil.createMarker( file, "trap.taint_source_markers", "Taint Source : " + vulnerability.getAttack(), trapUtil.getLineNumberFromSourceString(src.trim()));
								// If the source marker throws, this sink marker is skipped; the
								// exception is printed and the loop continues.
								MarkerUtil.createMarker( file, "trap.taint_sink_markers", "Taint Sink: " + vulnerability.getAttack(), trapUtil.getLineNumberFromSourceString(snk.trim()));
							} 
							catch (CoreException e1) 
							{
								e1.printStackTrace();
							}
						}
					}
				}
			}
		}
		
	}	
	
	//Unused or Callable Methods
	public String getBuilderName() {
		// Builder methods keep no state: getters return null or false, and setters ignore their
		// arguments.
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
