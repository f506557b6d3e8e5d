/*
 * Checks the NCWLOC counts and the NQI bands of CqiMetrics. The Apex and Visualforce samples are
 * written into a temporary folder, and the results files go to the shared best-practices output
 * location.
 */
package com.qualavex.novacop.cqi.util;

import static org.junit.Assert.assertEquals;

import com.qualavex.trap.ApexSamples;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.runtime.util.XMLFileUtility;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CqiMetricsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void commentsBlankLinesAndLoneBracesAreNotCounted() throws Exception {
		// Of the twelve lines only three count: the class header, the field and the method header.
		// The blank line, the comment lines and the two lone braces do not count.
		File cls = ApexSamples.write(new File(folder.getRoot(), "A.cls"), String.join("\n",
				"// header", "public class A {", "", "    /* block", "       still comment */",
				"    Integer x = 1;", "    /**", "     * doc", "     */", "    void f() {", "    }", "}"));
		// The page counts its opening, form and closing tags; the two-line HTML comment is
		// skipped.
		File page = ApexSamples.write(new File(folder.getRoot(), "P.page"), String.join("\n",
				"<apex:page>", "<!-- one", "two -->", "<apex:form/>", "</apex:page>"));

		CqiMetrics metrics = new CqiMetrics();
		assertEquals(3, metrics.calculateNCWLOC(cls.getPath()), 0);
		assertEquals(3, metrics.calculateNCWLOCForPages(page.getPath()), 0);
		assertEquals(6, metrics.getNCWLOC(List.of(cls.getPath(), page.getPath())), 0);
	}

	/** Writes a results file with the given number of P1 and P4 violations. */
	private void writeViolations(int p1, int p4) throws Exception {
		XMLFileUtility.CheckFolderExistence();
		StringBuilder xml = new StringBuilder("<novacop><file name=\"A.cls\">");
		for (int i = 0; i < p1 + p4; i++) {
			xml.append("<violation lineno=\"1\" priority=\"").append(i < p1 ? "P1" : "P4").append("\"/>");
		}
		// Each call overwrites the one results file that the metrics read, so the band test's four
		// cases run in turn on the same file.
		ApexSamples.write(new File(TrapFileConstants.BestPracticesFileLocation), xml.append("</file></novacop>").toString());
	}

	@Test
	public void incidentMeasureMapsToTheNqiBands() throws Exception {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 24; i++) {
			code.append("Integer x").append(i).append(" = ").append(i).append(";\n");
		}
		List<String> files = Collections.singletonList(
				ApexSamples.write(new File(folder.getRoot(), "B.cls"), code.toString()).getPath());

		// From the comments, the measure is 24 lines over the weighted violations: two P1 give
		// 2.0, and ten P4 add 1.0, a tenth each.
		writeViolations(2, 0); // 24 / 2.0 = 12
		assertEquals(8, new CqiMetrics().calculateCQI(files), 0);
		writeViolations(2, 10); // 24 / 3.0 = 8
		assertEquals(5, new CqiMetrics().calculateCQI(files), 0);
		writeViolations(24, 0); // 24 / 24 = 1
		assertEquals(1, new CqiMetrics().calculateCQI(files), 0);
		writeViolations(0, 0); // no violations: measure 5.0
		assertEquals(3, new CqiMetrics().calculateCQI(files), 0);
	}
}
