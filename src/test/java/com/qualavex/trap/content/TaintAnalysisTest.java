/*
 * Each test clears earlier taint output, writes one sample file into its own temporary folder, and
 * runs the analyzer on it as AnalyzeTaintFileCommand does. The results are read back through
 * VurnebilityModelProvider, the TrapUtil line and file readers, the command's marker loader, or
 * the taint error file. Output goes to shared locations, so clearPreviousRun must run before each
 * analysis, or findings from an earlier file would still be read.
 */
package com.qualavex.trap.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualavex.trap.ApexSamples;
import com.qualavex.trap.errorview.model.NovaCopError;
import com.qualavex.trap.errorview.parser.ErrorViewParser;
import com.qualavex.trap.parser.TrapUtil;
import com.qualavex.trap.runtime.command.AnalyzeTaintFileCommand;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.runtime.util.XMLFileUtility;
import com.qualavex.trap.ui.datamodel.VulnerabilityView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import trap.apex.analyzer.Main;

/**
 * The taint analysis of one file, called as AnalyzeTaintFileCommand calls it, read back through
 * VurnebilityModelProvider and the TrapUtil readers the markers use.
 */
public class TaintAnalysisTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void clearPreviousRun() {
		XMLFileUtility.CheckFolderExistence();
		// Without this the provider would still read findings from the previous test's file.
		XMLFileUtility.DeleteTaintXML();
	}

	private void analyse(File file) {
		// The path is passed with backslash separators; results go under RootFolderLocation and
		// failures to ErrorFileLocation.
		new Main().doFileAnalysis(file.getPath().replace("/", "\\"), TrapFileConstants.RootFolderLocation,
				TrapFileConstants.ErrorFileLocation);
	}

	@Test
	public void taintedQueryAndRedirectAreFoundAndTheEscapedQueryIsNot() throws Exception {
		File file = ApexSamples.write(new File(folder.getRoot(), "AccountSearch.cls"), ApexSamples.SEARCH_CLASS);
		analyse(file);

		List<VulnerabilityView> rows = new VurnebilityModelProvider().getVernebilities();
		// Two findings, the tainted query and the redirect; the query built from
		// escapeSingleQuotes output is not reported.
		assertEquals(2, rows.size());
		VulnerabilityView query = rows.get(0);
		assertEquals("SOQL Injection", query.getPatternName());
		assertTrue(query.getSource().contains("getParameters().get('name')"));
		assertEquals("List<Account> found = Database.query(q);", query.getSink());
		assertTrue(query.getPreventdetails().contains("escapeSingleQuotes"));

		TrapUtil trapUtil = new TrapUtil();
		assertEquals(3, trapUtil.getLineNumberFromSourceString(query.getSourceDetails()));
		assertEquals(5, trapUtil.getLineNumberFromSourceString(query.getSinkDetails()));
		assertEquals(file.getPath(), trapUtil.getFileNamefromSourceString(query.getSinkDetails()));

		assertEquals("Open Redirect", rows.get(1).getPatternName());
		// The redirect's PageReference line is the 18th line of SEARCH_CLASS.
		assertEquals(18, trapUtil.getLineNumberFromSourceString(rows.get(1).getSinkDetails()));
	}

	@Test
	public void sourceAndSinkMarkersOfTheFileCommandAreOfTheirOwnType() throws Exception {
		analyse(ApexSamples.write(new File(folder.getRoot(), "AccountSearch.cls"), ApexSamples.SEARCH_CLASS));
		// the file records each marker it is given: its type and attributes
		Map<String, List<Map<String, Object>>> markers = new HashMap<String, List<Map<String, Object>>>();
		// Every call on this file is handled as a marker creation: the first argument is the
		// marker type, and the returned marker stores each call's first two arguments as an
		// attribute name and value.
		IFile file = (IFile) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IFile.class },
				(resource, createMarker, type) -> {
					Map<String, Object> attributes = new HashMap<String, Object>();
					markers.computeIfAbsent((String) type[0], t -> new ArrayList<Map<String, Object>>()).add(attributes);
					return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IMarker.class },
							(marker, setAttribute, value) -> attributes.put((String) value[0], value[1]));
				});
		new AnalyzeTaintFileCommand(file, null).LoadMarkersforTaintView(file);

		// The first source and sink markers match the query finding's lines, 3 and 5.
		Map<String, Object> source = markers.get("trap.taint_source_markers").get(0);
		assertTrue(((String) source.get(IMarker.MESSAGE)).startsWith("Taint Source"));
		assertEquals(3, source.get(IMarker.LINE_NUMBER));
		Map<String, Object> sink = markers.get("trap.taint_sink_markers").get(0);
		assertTrue(((String) sink.get(IMarker.MESSAGE)).startsWith("Taint Sink"));
		assertEquals(5, sink.get(IMarker.LINE_NUMBER));
	}

	@Test
	public void pageParameterUnencodedInAScriptOrUnescapedIsCrossSiteScripting() throws Exception {
		File page = ApexSamples.write(new File(folder.getRoot(), "Search.page"), ApexSamples.PAGE);
		analyse(page);

		List<VulnerabilityView> rows = new VurnebilityModelProvider().getVernebilities();
		assertEquals(2, rows.size());
		assertEquals("Cross-Site Scripting", rows.get(0).getPatternName());
		assertEquals("var name = '{!$CurrentPage.parameters.name}';", rows.get(0).getSink());
		assertEquals(3, new TrapUtil().getLineNumberFromSourceString(rows.get(0).getSourceDetails()));
		assertEquals(7, new TrapUtil().getLineNumberFromSourceString(rows.get(1).getSinkDetails()));

		// the next run, on a class, no longer shows the page's finding
		clearPreviousRun();
		analyse(ApexSamples.write(new File(folder.getRoot(), "AccountTrigger.trigger"), ApexSamples.TRIGGER));
		assertTrue(new VurnebilityModelProvider().getVernebilities().isEmpty());
	}

	@Test
	public void unreadableFileGoesToTheTaintErrorView() {
		File missing = new File(folder.getRoot(), "Missing.cls");
		// The file is never written, so the analyzer cannot read it.
		analyse(missing);

		assertTrue(new VurnebilityModelProvider().getVernebilities().isEmpty());
		// Taint failures go to their own error file, separate from the best-practice errors.
		List<NovaCopError> errors = new ErrorViewParser().getParsedXml(TrapFileConstants.TaintErrorFileName);
		assertEquals(1, errors.size());
		assertEquals(missing.getPath(), errors.get(0).getFileName());
	}
}
