/*
 * Reads the CCN XML report with JAXB and builds one row per file entry, holding its name, method
 * count, average CCN and total CCN. It also builds three lists split by average: 1 to 10, above 10
 * to 20, and above 20. The constructor does all the work; the getters and setters expose or
 * replace the lists. A JAXBException is printed and leaves the lists empty.
 */
package com.qualavex.ccn.actions;

import ccn.views.CyclometricComplexityProgramView;

import com.qualavex.parser.ccn.Files;
import com.qualavex.parser.ccn.novaCop;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class BestPracticeModelProviderforProgram {
	/**
	 * Every file entry; the numbered lists are the low, medium and high subsets.
	 */
	public List<CyclometricComplexityProgramView> programview = new ArrayList<CyclometricComplexityProgramView>();
	public List<CyclometricComplexityProgramView> programview1= new ArrayList<CyclometricComplexityProgramView>();
	public List<CyclometricComplexityProgramView> programview2= new ArrayList<CyclometricComplexityProgramView>();
	public List<CyclometricComplexityProgramView> programview3= new ArrayList<CyclometricComplexityProgramView>();
	
	public BestPracticeModelProviderforProgram(){
		
		
		File fl;
		try {
			fl = new File(TrapFileConstants.CCNFileLocation);
			JAXBContext jaxbContext = JAXBContext
					.newInstance(novaCop.class);
			Unmarshaller jaxbUnmarshaller = jaxbContext
					.createUnmarshaller();
			novaCop nova = (novaCop) jaxbUnmarshaller.unmarshal(fl);
			
			if(nova!=null && nova.getFileList()!=null && nova.getFileList().size()>0){

				List<Files> list = nova.getFileList();
				if(list!=null){
					for (Files f : list) {
						// The average is stored with commas turned into dots, so "7,25" becomes
						// "7.25".
						programview
						.add(new CyclometricComplexityProgramView(f
								.getName(), f.getTotalmethods(), f
								.getAvgccn().replace(',', '.'), f
								.getTotalccn()));
				//Parse for p1
				 // Accepts a comma as decimal separator, so "12,5" is parsed as 12.5 and goes in
				 // the medium group.
				double avg = Double.parseDouble(f.getAvgccn().replace(',', '.'));
				// Averages from 1.0 to 10.0 are low; an average such as 0.5 matches none of the
				// three ranges and appears only in programview.
				if(avg>=1 && avg<=10){
					programview1
					.add(new CyclometricComplexityProgramView(f
							.getName(), f.getTotalmethods(), f
							.getAvgccn().replace(',', '.'), f
							.getTotalccn()));
				}
				
				//Parse for p2
				// Range is exclusive at 10, so 10.5 is medium while 10.0 is low.
				if(avg>10 && avg<=20){
					programview2
					.add(new CyclometricComplexityProgramView(f
							.getName(), f.getTotalmethods(), f
							.getAvgccn().replace(',', '.'), f
							.getTotalccn()));
				}

				//Parse for p3
				if(avg>20){
					// Anything above 20, for example 20.01, is high.
					programview3
					.add(new CyclometricComplexityProgramView(f
							.getName(), f.getTotalmethods(), f
							.getAvgccn().replace(',', '.'), f
							.getTotalccn()));
				
				
				}					
					}
				}
			}
			
		
		}catch (JAXBException e){
		// Printed to standard error; the constructor still returns.
		e.printStackTrace();
	}
	  }
	
	/**
	 * Hands back the live list, not a copy.
	 */
	public List<CyclometricComplexityProgramView> getProgramview() {
		return programview;
	}
	public void setProgramview(
			List<CyclometricComplexityProgramView> programview) {
		this.programview = programview;
		
	}
	public List<CyclometricComplexityProgramView> getProgramview1() {
		return programview1;
	}

	public void setProgramview1(List<CyclometricComplexityProgramView> programview1) {
		this.programview1 = programview1;
	}

	public List<CyclometricComplexityProgramView> getProgramview2() {
		return programview2;
	}

	public void setProgramview2(List<CyclometricComplexityProgramView> programview2) {
		this.programview2 = programview2;
	}

	public List<CyclometricComplexityProgramView> getProgramview3() {
		return programview3;
	}

	public void setProgramview3(List<CyclometricComplexityProgramView> programview3) {
		this.programview3 = programview3;
	}
}
