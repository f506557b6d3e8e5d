/*
 * Builds one list of VulnerabilityView rows from two taint-analysis files, both read during
 * construction. The file at TaintFileLocation is read first and the one at XSSFileLocation second,
 * so rows from the first file come before rows from the second. Each file is parsed by
 * TrapUtil.getTaintData into a Trap. Every Vulnerability under every Analysis becomes one row, and
 * TrapUtil turns its source, sink, prevention, cause, platform and consequence data into display
 * strings. A missing or failing file is skipped on its own, so the other file can still add rows.
 */
package com.qualavex.trap.content;

import com.qualavex.trap.parser.Analysis;
import com.qualavex.trap.parser.Trap;
import com.qualavex.trap.parser.TrapUtil;
import com.qualavex.trap.parser.Vulnerability;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.ui.datamodel.VulnerabilityView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VurnebilityModelProvider {

	public List<VulnerabilityView> vulnebilities;
	/**
	 * Each field keeps the parsed document for one file and stays null when that file is absent or
	 * fails to parse.
	 */
	Trap trapData=null;
	Trap trapDataXSS=null;

	
	public VurnebilityModelProvider(){
		File fl = null;
		vulnebilities = new ArrayList<VulnerabilityView>();
		TrapUtil trapUtil = new TrapUtil();
		
		try
		{
			 fl = new File(TrapFileConstants.TaintFileLocation);
			 // Without braces, the if governs only the parse call, so a missing file leaves
			 // trapData null.
			 if(fl.exists())
			 
				 trapData = trapUtil.getTaintData(fl);
				 
			 
		 }
		 catch(Exception e)
		 {
			 // The exception is printed and swallowed so that the XSS file below is still tried.
			 e.printStackTrace();
		 }
		
		if(trapData !=null 
				 && trapData.getAnalysis() !=null
				 && trapData.getAnalysis().size()>0){
			
			List<Analysis> analysisList =  trapData.getAnalysis();
			if(analysisList != null){
			Iterator<Analysis> ait = analysisList.iterator();
			while(ait.hasNext()){
				Analysis analysis = ait.next();
				List<Vulnerability> vulList = analysis.getVulnerability();
				if(vulList!=null){
				Iterator<Vulnerability> vit = vulList.iterator();
				while(vit.hasNext()){
					Vulnerability p = vit.next();
					// Arguments go in this order: pattern name, attack and type, then source name
					// and details, sink name and details, prevention, cause, platforms and
					// consequences.
					vulnebilities.add(new VulnerabilityView(p.getPatternName(),
							p.getAttack(),
							p.getType(),
							trapUtil.getSource(p.getSource()),
							trapUtil.getSourceDetailString(p.getSource()),
							trapUtil.getSink(p.getSink()),
							trapUtil.getSinkDetailString(p.getSink()),
							trapUtil.getPreventDetailsString(p.getPreventdetails()),
							trapUtil.getCausedDetailsString(p.getCausedetails()),
							trapUtil.getPlatformsString(p.getPlatforms()),
							trapUtil.getConsequencesDetailsString(p.getConsequencesDetails())
							));
				}
				}
			}
			}
		
		}
		
		// fl is reused to point at the second file.
		fl = null;
		TrapUtil trapUtilXSS = new TrapUtil();
		
		try
		{
			 fl = new File(TrapFileConstants.XSSFileLocation);
			 if(fl.exists())
				 trapDataXSS = trapUtilXSS.getTaintData(fl);		 
		 }
		 catch(Exception e)
		 {
			 e.printStackTrace();
		 }
		
		if(trapDataXSS !=null 
				 && trapDataXSS.getAnalysis() !=null
				 && trapDataXSS.getAnalysis().size()>0){
			
			List<Analysis> analysisList =  trapDataXSS.getAnalysis();
			if(analysisList != null){
			Iterator<Analysis> ait = analysisList.iterator();
			while(ait.hasNext()){
				Analysis analysis = ait.next();
				List<Vulnerability> vulList = analysis.getVulnerability();
				if(vulList!=null){
				Iterator<Vulnerability> vit = vulList.iterator();
				while(vit.hasNext()){
					Vulnerability p = vit.next();
					// XSS rows are formatted with the first TrapUtil instance, and trapUtilXSS is
					// used only to parse.
					vulnebilities.add(new VulnerabilityView(p.getPatternName(),
							p.getAttack(),
							p.getType(),
							trapUtil.getSource(p.getSource()),
							trapUtil.getSourceDetailString(p.getSource()),
							trapUtil.getSink(p.getSink()),
							trapUtil.getSinkDetailString(p.getSink()),
							trapUtil.getPreventDetailsString(p.getPreventdetails()),
							trapUtil.getCausedDetailsString(p.getCausedetails()),
							trapUtil.getPlatformsString(p.getPlatforms()),
							trapUtil.getConsequencesDetailsString(p.getConsequencesDetails())
							));
				}
				}
			}
			}
		
		}
		
	}
	

	
	/**
	 * Returns the live list holding rows from both files; it is empty when neither file produced
	 * data.
	 */
	public List<VulnerabilityView> getVernebilities(){		
	return vulnebilities;	
	}
	
}
