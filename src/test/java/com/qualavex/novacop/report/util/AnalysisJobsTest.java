/*
 * Runs the sample project's analyses once. Each test then checks what the providers, the error
 * parser and the CCN comparator read from the results that run left.
 */
package com.qualavex.novacop.report.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ccn.views.CyclometricComplexityMethodView;
import ccn.views.CyclometricComplexityProgramView;

import com.qualavex.ccn.actions.BestPracticeModelProviderforMethod;
import com.qualavex.ccn.actions.BestPracticeModelProviderforProgram;
import com.qualavex.novacop.violationchart.model.ViolationChartPriorities;
import com.qualavex.novacop.violationchart.util.ViolationPercentage;
import com.qualavex.parser.ccn.ProgramViewerComparator;
import com.qualavex.trap.ApexSamples;
import com.qualavex.trap.content.BestPracticeModelProvider;
import com.qualavex.trap.errorview.model.NovaCopError;
import com.qualavex.trap.errorview.parser.ErrorViewParser;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.ui.datamodel.BestPracticeView;

import java.io.File;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The report job's two analyses, as GenerateButtonSelectionListener runs them, read back through
 * the providers the views and reports use.
 */
public class AnalysisJobsTest {

	/**
	 * One folder serves the whole class, since the analysis in the BeforeClass method runs once
	 * and every test reads its output.
	 */
	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static File project;

	@BeforeClass
	public static void analyse() throws Exception {
		project = ApexSamples.analyseProject(folder.newFolder("project"));
	}

	@Test
	public void bestPracticeViolationsFillThePriorityListsAndPercentages() {
		BestPracticeModelProvider provider = new BestPracticeModelProvider();
		List<BestPracticeView> all = provider.getbestpractices();
		// Results hold each file by its full path, so the expected names are built from the
		// project folder the analysis returned.
		String searchClass = new File(project, "classes/AccountSearch.cls").getPath();
		// Priority and line number are compared as strings, P1 and 5, the way the rows hold them.
		assertTrue(all.stream().anyMatch(v -> v.getFileName().equals(searchClass)
				&& v.getRule().equals("ApexSOQLInjection") && v.getPriority().equals("P1") && v.getLineNo().equals("5")));
		String page = new File(project, "pages/Search.page").getPath();
		assertTrue(all.stream().anyMatch(v -> v.getFileName().equals(page) && v.getRule().equals("VfUnescapeEl")));
		assertTrue(all.stream().anyMatch(v -> v.getRule().equals("OperationWithLimitsInLoop")
				&& v.getPriority().equals("P2") && v.getGovernorLimit().equals("Yes") && v.getTrigger().equals("Yes")));
		// Each violation lands in exactly one of the four priority lists, so their sizes add up to
		// the total.
		assertEquals(all.size(), provider.getBestpracticesP1().size() + provider.getBestpracticesP2().size()
				+ provider.getBestpracticesP3().size() + provider.getBestpracticesP4().size());
		// The sample project must keep at least one violation of each priority for this to hold.
		for (List<BestPracticeView> priority : List.of(provider.getBestpracticesP1(), provider.getBestpracticesP2(),
				provider.getBestpracticesP3(), provider.getBestpracticesP4())) {
			assertTrue(!priority.isEmpty());
		}

		ViolationChartPriorities priorities = new ViolationPercentage().getViolations();
		// The chart's counts come from the same results, so its total and its P1 count match the
		// provider's.
		assertEquals(all.size(), priorities.getTotalViolations(), 0);
		assertEquals(provider.getBestpracticesP1().size(), priorities.getPriority1(), 0);
	}

	@Test
	public void fileThatDoesNotParseShowsInTheErrorView() {
		List<NovaCopError> errors = new ErrorViewParser().getParsedXml(TrapFileConstants.BPErrorFileName);
		// Only the broken class fails to parse, so the errors file holds one entry.
		assertEquals(1, errors.size());
		assertEquals(new File(project, "classes/Broken.cls").getPath(), errors.get(0).getFileName());
	}

	@Test
	public void ccnOfEachMethodAndClassInItsBand() {
		BestPracticeModelProviderforMethod methods = new BestPracticeModelProviderforMethod();
		CyclometricComplexityMethodView search = methods.getbestpractices().stream()
				.filter(m -> m.getMethod_Name().equals("search()")).findFirst().get();
		assertEquals("3", search.getCcn());
		assertEquals("2", search.getLineNo());
		assertEquals(new File(project, "classes/AccountSearch.cls").getPath(), search.getClass_Name());
		assertTrue(methods.getbestpractices().stream().anyMatch(m -> m.getMethod_Name().equals("AccountTrigger")
				&& m.getCcn().equals("3")));
		// Every measured method falls in the first band, so the P1 list holds them all.
		assertEquals(methods.getbestpractices().size(), methods.getBestpracticesP1().size());

		BestPracticeModelProviderforProgram classes = new BestPracticeModelProviderforProgram();
		assertEquals(2, classes.getProgramview().size());
		// The first class's average is formatted with two decimals.
		assertEquals("2.00", classes.getProgramview().get(0).getAverage_CCN());
		assertEquals(2, classes.getProgramview1().size());
	}

	@Test
	public void classViewSortsByTheWholeAverage() {
		ProgramViewerComparator comparator = new ProgramViewerComparator();
		comparator.setColumn(2);
		CyclometricComplexityProgramView low = new CyclometricComplexityProgramView("A", "5", "3.2", "16");
		CyclometricComplexityProgramView high = new CyclometricComplexityProgramView("B", "5", "3.9", "19");
		// The averages differ only after the decimal point, 3.2 against 3.9, so a positive result
		// needs the comparator to weigh the full value; with column 2 chosen once, the higher
		// average sorts first.
		assertTrue(comparator.compare(null, low, high) > 0);
	}
}
