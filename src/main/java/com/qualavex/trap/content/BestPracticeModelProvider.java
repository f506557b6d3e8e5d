/*
 * Loads best-practice violations from the file at TrapFileConstants.BestPracticesFileLocation and
 * flattens them into view rows, all inside the constructor. Each violation of every parsed file
 * becomes a BestPracticeView in the full list. A second, separate row object is added to one of
 * four per-priority lists when the priority equals P1 to P4, ignoring case. Priorities outside
 * those four appear only in the full list. Callers read the lists through the getters after
 * construction.
 */
package com.qualavex.trap.content;

import com.qualavex.parser.bestpractices.Violation;
import com.qualavex.parser.bestpractices.novaCop;
import com.qualavex.trap.parser.TrapUtil;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.ui.datamodel.BestPracticeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BestPracticeModelProvider {

	/**
	 * Holds the parsed document; it stays null unless the file exists and parsing succeeds.
	 */
	novaCop nova = null;
	public List<BestPracticeView> bestpractices ;
	public List<BestPracticeView> bestpracticesP1 ;
	public List<BestPracticeView> bestpracticesP2 ;
	public List<BestPracticeView> bestpracticesP3 ;
	public List<BestPracticeView> bestpracticesP4 ;


	public BestPracticeModelProvider(){

		bestpractices = new ArrayList<BestPracticeView>();
		 bestpracticesP1 = new ArrayList<BestPracticeView>();
		 bestpracticesP2 = new ArrayList<BestPracticeView>();
		 bestpracticesP3 = new ArrayList<BestPracticeView>();
		 bestpracticesP4 = new ArrayList<BestPracticeView>();
		 TrapUtil trapUtil = new TrapUtil();

		 try
		 {
			 File fl = new File(TrapFileConstants.BestPracticesFileLocation);
			 // A missing file is never handed to the parser, so nova keeps its null value.
			 if(fl.exists())
			 nova = trapUtil.getViolations(fl);
		 }
		 catch(Exception e)
		 {
			 // Parse exceptions are only printed, so construction still completes and yields empty
			 // lists.
			 e.printStackTrace();
		 }


		 // If the file is missing or unreadable, parsing fails and nova stays null, leaving all
		 // five lists empty but non-null.
		 if(nova != null && nova.getFile() != null && nova.getFile().size()>0)
		 {
			 List<com.qualavex.parser.bestpractices.File> fileList = nova.getFile();
			 if(fileList != null)
			 {
				 for(com.qualavex.parser.bestpractices.File f:fileList){
					 List<Violation> viList = f.getViolation();
					 if(viList != null)
					 {
						 for(Violation v:viList){
							 // Arguments go in this order: file name, rule, ruleset, priority,
							 // line number, governor limit, trigger and description.
							 bestpractices.add(new BestPracticeView(f.getName(),v.getRule(),v.getRuleset(),v.getPriority(),v.getLineno(),v.getGovernerLimit(),v.getTrigger(),v.getDescr()));

							 // getPriority is called with no null check and outside the try block,
							 // so a violation without a priority throws here and aborts
							 // construction. A value of "p2" matches the second test, because the
							 // comparison ignores case.
							 if(v.getPriority().equalsIgnoreCase("P1"))
								 bestpracticesP1.add(new BestPracticeView(f.getName(),v.getRule(),v.getRuleset(),v.getPriority(),v.getLineno(),v.getGovernerLimit(),v.getTrigger(),v.getDescr()));
							 if(v.getPriority().equalsIgnoreCase("P2"))
								 bestpracticesP2.add(new BestPracticeView(f.getName(),v.getRule(),v.getRuleset(),v.getPriority(),v.getLineno(),v.getGovernerLimit(),v.getTrigger(),v.getDescr()));
							 if(v.getPriority().equalsIgnoreCase("P3"))
								 bestpracticesP3.add(new BestPracticeView(f.getName(),v.getRule(),v.getRuleset(),v.getPriority(),v.getLineno(),v.getGovernerLimit(),v.getTrigger(),v.getDescr()));
							 if(v.getPriority().equalsIgnoreCase("P4"))
								 bestpracticesP4.add(new BestPracticeView(f.getName(),v.getRule(),v.getRuleset(),v.getPriority(),v.getLineno(),v.getGovernerLimit(),v.getTrigger(),v.getDescr()));


							 setBestpracticesP1(bestpracticesP1);
							 setBestpracticesP2(bestpracticesP2);
							 setBestpracticesP3(bestpracticesP3);
							 setBestpracticesP4(bestpracticesP4);


						 }
					 }
				 }
			 }
		 }


	}

	/**
	 * The getters return the live lists, so changes a caller makes are seen by every other holder
	 * of this provider.
	 */
	public List<BestPracticeView> getbestpractices(){
		return bestpractices;

	}

	public List<BestPracticeView> getBestpracticesP1() {
		return bestpracticesP1;
	}

	public List<BestPracticeView> getBestpracticesP2() {
		return bestpracticesP2;
	}


	public List<BestPracticeView> getBestpracticesP3() {
		return bestpracticesP3;
	}


	public List<BestPracticeView> getBestpracticesP4() {
		return bestpracticesP4;
	}

	public void setBestpracticesP1(List<BestPracticeView> bestpracticesP1) {
		this.bestpracticesP1 = bestpracticesP1;
	}

	public void setBestpracticesP2(List<BestPracticeView> bestpracticesP2) {
		this.bestpracticesP2 = bestpracticesP2;
	}

	public void setBestpracticesP3(List<BestPracticeView> bestpracticesP3) {
		this.bestpracticesP3 = bestpracticesP3;
	}

	public void setBestpracticesP4(List<BestPracticeView> bestpracticesP4) {
		this.bestpracticesP4 = bestpracticesP4;
	}



}
