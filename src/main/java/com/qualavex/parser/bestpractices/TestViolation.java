package com.qualavex.parser.bestpractices;

import com.qualavex.trap.parser.TrapUtil;

import java.io.FileNotFoundException;
import java.util.List;

public class TestViolation {
	
	/* Test class to parse a violation report XML and print its contents
	*/

	public static void main(String[] args) throws FileNotFoundException, Exception {

		// The path is fixed, so this only runs on a machine that has the report at exactly this
		// location.
		String inputXMLFile = "C:\\Users\\sample_user\\Desktop\\updated parser\\violation.xml";
		
		// getViolations turns the XML file into the novaCop tree that is walked below.
		TrapUtil trapUtil = new TrapUtil();
		// Get the novaCop referance
		novaCop report = trapUtil.getViolations(new java.io.File(inputXMLFile));
		// Get the list of file from the novaCop object.
		List<File> fileList = report.getFile();

		// Iterate through each file and get the violation list for each
		// file
		for (File f : fileList) {
			// Each File holds the violations reported for one source file, so the name is printed
			// once per group.
			System.out.println("File Name--->>>>>>>>>>>>>" + f.getName());
			// Get the violations for each file object
			List<Violation> viList = f.getViolation();
			// Display all the violation tag for each violation object
			for (Violation v : viList) {
				// All values come back as raw attribute strings and print as "null" when the
				// attribute is absent.
				System.out.println("Rule---------->>>>>>" + v.getRule());
				System.out.println("Rule set-------->>>>>>" + v.getRuleset());
				System.out.println("Priority-------->>>>>>" + v.getPriority());
				System.out.println("Line no---------------->>>>>>" + v.getLineno());
				System.out.println("Governor Limit---->>>>>>" + v.getGovernerLimit());
				System.out.println("Trigger----->>>>>>" + v.getTrigger());
				System.out.println("Description---------->>>>>>" + v.getDescr());
				System.out.println("***************************************************************************************");
			}
		}
	}
}
