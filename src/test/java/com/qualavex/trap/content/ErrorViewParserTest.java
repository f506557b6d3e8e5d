/*
 * Checks that ErrorViewParser turns an errors file into one row for each error whose description
 * marks a parser error, ignoring other errors, and that a missing or empty file gives an empty
 * list. Each test writes its files into its own temporary folder.
 */
package com.qualavex.trap.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualavex.trap.ApexSamples;
import com.qualavex.trap.errorview.model.NovaCopError;
import com.qualavex.trap.errorview.parser.ErrorViewParser;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ErrorViewParserTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void onlyParserErrorsAreShown() throws Exception {
		// Three errors in two files; only A.cls's first description names a parser error.
		File errors = ApexSamples.write(new File(folder.getRoot(), "errors.xml"), String.join("\n",
				"<errors>",
				"<file name=\"/p/A.cls\"><error><description>XML IS NOT WELL-FORMED DUE TO PARSER ERROR: line 2</description></error>",
				"<error><description>rule engine timed out</description></error></file>",
				"<file name=\"/p/B.cls\"><error><description>rule engine timed out</description></error></file>",
				"</errors>"));

		List<NovaCopError> shown = new ErrorViewParser().getParsedXml(errors.getPath());
		// One row: B.cls has no parser error, and A.cls's timeout adds none.
		assertEquals(1, shown.size());
		assertEquals("/p/A.cls", shown.get(0).getFileName());
	}

	@Test
	public void noErrorsFileGivesNoRows() throws Exception {
		// A file that does not exist gives an empty list rather than an exception.
		assertTrue(new ErrorViewParser().getParsedXml(new File(folder.getRoot(), "none.xml").getPath()).isEmpty());
		File empty = ApexSamples.write(new File(folder.getRoot(), "empty.xml"), "<errors/>");
		assertTrue(new ErrorViewParser().getParsedXml(empty.getPath()).isEmpty());
	}
}
