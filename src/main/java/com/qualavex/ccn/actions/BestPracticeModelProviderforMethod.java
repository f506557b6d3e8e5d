/*
 * Reads the CCN XML report at TrapFileConstants.CCNFileLocation with JAXB, if the file exists, and
 * builds method rows. One list holds every method of every file; three more split them by CCN into
 * 1 to 10, 11 to 20 and 21 or more. All work is done in the constructor, and the getters only hand
 * back the lists. If the file is missing, empty or cannot be unmarshalled, the lists stay empty.
 */
package com.qualavex.ccn.actions;

import ccn.views.CyclometricComplexityMethodView;

import com.qualavex.parser.ccn.Files;
import com.qualavex.parser.ccn.Method;
import com.qualavex.parser.ccn.novaCop;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class BestPracticeModelProviderforMethod {

	/**
	 * Every method in report order; a method also lands in at most one of the three range lists.
	 */
	public List<CyclometricComplexityMethodView> bestpractices = new ArrayList<CyclometricComplexityMethodView>();
	public List<CyclometricComplexityMethodView> bestpracticesP1 = new ArrayList<CyclometricComplexityMethodView>();
	public List<CyclometricComplexityMethodView> bestpracticesP2 = new ArrayList<CyclometricComplexityMethodView>();
	public List<CyclometricComplexityMethodView> bestpracticesP3 = new ArrayList<CyclometricComplexityMethodView>();

	public BestPracticeModelProviderforMethod() {

		File fl;
		try {
			fl = new File(TrapFileConstants.CCNFileLocation);
			if(fl.exists()){
				JAXBContext jaxbContext = JAXBContext
						.newInstance(novaCop.class);
				Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
				novaCop nova = (novaCop) jaxbUnmarshaller.unmarshal(fl);
				
				// Skips the loop when the report has no file entries.
				if(nova!=null && nova.getFileList()!=null && nova.getFileList().size()>0){
					List<Files> list = nova.getFileList();
					if(list!=null){
						for (Files f : list) {
							List<Method> mList = f.getMethodList();
							if(mList !=null){				
								for(Method m: mList){	
									// Each row carries the method name, its file name, the CCN
									// text and the line number.
									bestpractices
									.add(new CyclometricComplexityMethodView(m
											.getName(), f.getName(), m
											.getCcn(), m.getLineno()));
																
									//Parse for p1
									// Throws NumberFormatException on a non-integer CCN, which the
									// JAXB catch does not handle.
									int ccnValue = Integer.parseInt(m.getCcn());
									// For example, a CCN of 15 fails this test and passes the
									// next, so it goes only to the medium list. A CCN of 0 reaches
									// none of the three lists but stays in bestpractices.
									if(ccnValue >=1 && ccnValue<=10){
										bestpracticesP1
										  .add(new CyclometricComplexityMethodView(m
										   .getName(), f.getName(), m
										   .getCcn(), m.getLineno()));
									}

									//Parse for p2
									if(ccnValue >=11 && ccnValue<=20){
										bestpracticesP2.add(new CyclometricComplexityMethodView(m
										   .getName(), f.getName(), m
										   .getCcn(), m.getLineno()));
									}

									//Parse for p3
									if(ccnValue >=21){
										bestpracticesP3.add(new CyclometricComplexityMethodView(m
												.getName(), f.getName(), m
												.getCcn(), m.getLineno()));
									}
									setBestpracticesP1(bestpracticesP1);
									setBestpracticesP2(bestpracticesP2);
									setBestpracticesP3(bestpracticesP3);
								}
							}
						}
					}
				}
			}
		   } catch (JAXBException e) {

			// The error is printed to standard error and the constructor returns normally with
			// whatever the lists hold.
			e.printStackTrace();
		}
   }
	/**
	 * Returns the field itself, so callers see and share the same list object.
	 */
	public List<CyclometricComplexityMethodView> getbestpractices() {

		return bestpractices;
	}
	

	public List<CyclometricComplexityMethodView> getBestpracticesP1() {
		return bestpracticesP1;
	}

	public List<CyclometricComplexityMethodView> getBestpracticesP2() {
		return bestpracticesP2;
	}

	public List<CyclometricComplexityMethodView> getBestpracticesP3() {
		return bestpracticesP3;
	}
	/**
	 * Replaces the list reference; the constructor fills whatever lists the fields hold at that
	 * moment.
	 */
	public void setBestpracticesP1(
			List<CyclometricComplexityMethodView> bestpracticesP1) {
		this.bestpracticesP1 = bestpracticesP1;

	}

	public void setBestpracticesP2(
			List<CyclometricComplexityMethodView> bestpracticesP2) {
		this.bestpracticesP2 = bestpracticesP2;
	}

	public void setBestpracticesP3(
			List<CyclometricComplexityMethodView> bestpracticesP3) {
		this.bestpracticesP3 = bestpracticesP3;
	}

	
}
