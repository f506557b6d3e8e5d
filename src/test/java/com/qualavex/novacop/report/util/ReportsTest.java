/*
 * Runs one analysis of the ApexSamples project for the whole class, then checks each report built
 * from its results: the seven-sheet workbook built in memory, the same workbook saved by the
 * dialog listener, the numbered workbook from the command-line export run in its own JVM, and the
 * HTML report set. No test writes analysis results, so the tests can run in any order, but every
 * assertion depends on the findings from that single run.
 */
package com.qualavex.novacop.report.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.qualavex.trap.ApexSamples;
import com.qualavex.trap.content.BestPracticeModelProvider;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.runtime.util.XMLFileUtility;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The workbook, the report dialog's Excel file, the command-line export and the HTML reports, from
 * an analysis of the sample project.
 */
public class ReportsTest {

	@ClassRule
	public static TemporaryFolder folder = new TemporaryFolder();
	private static File project;

	@BeforeClass
	public static void analyse() throws Exception {
		// analyseProject asserts that both analysis runs succeed, so a failed analysis stops the
		// whole class here instead of failing each test separately.
		project = ApexSamples.analyseProject(folder.newFolder("project"));
	}

	@Test
	public void workbookHoldsTheViolationCcnAndNqiSheets() {
		HSSFWorkbook workbook = new ExportReportToExcel().createWorkbook();
		String[] sheets = { "Best Practice Violations", "Novacop violation chart", "NovaCop Quality Index",
				"Class-CCN", "Class-CCN Distribution Chart", "Method-CCN", "Method-CCN Distribution Chart" };
		// Comparing the count first gives a clear message when a sheet is missing, before the name
		// loop reports a shifted name.
		assertEquals(sheets.length, workbook.getNumberOfSheets());
		for (int i = 0; i < sheets.length; i++) {
			assertEquals(sheets[i], workbook.getSheetName(i));
		}
		HSSFSheet violations = workbook.getSheet("Best Practice Violations");
		// getLastRowNum is the zero-based index of the last row, so with the header in row 0 it
		// equals the number of data rows: five violations would fill rows 1 to 5, giving 5.
		assertEquals(new BestPracticeModelProvider().getbestpractices().size(), violations.getLastRowNum());
		assertEquals("File Name", violations.getRow(0).getCell(0).getStringCellValue());
		assertTrue(violations.getRow(1).getCell(0).getStringCellValue().endsWith("AccountSearch.cls"));
		// Three data rows under the header, for the methods and the trigger of the sample project;
		// Broken.cls does not parse and so adds none.
		assertEquals(3, workbook.getSheet("Method-CCN").getLastRowNum());
		assertEquals("search()", workbook.getSheet("Method-CCN").getRow(1).getCell(0).getStringCellValue());
		// the NQI chart image and its explanation are there only when files were analysed
		assertEquals(1, workbook.getSheet("NovaCop Quality Index").getDrawingPatriarch().getChildren().size());
		// Row 11 and column 16 are zero-based, so this reads cell Q12 of the chart sheet.
		assertEquals("P1", workbook.getSheet("Novacop violation chart").getRow(11).getCell(16).getStringCellValue());
	}

	@Test
	public void reportDialogWritesTheWorkbookWhereItSays() throws Exception {
		// The test does not create this folder before the call, so the listener is handed a path
		// that does not exist yet.
		File reports = new File(folder.getRoot(), "reports");
		// Null is passed as the first constructor argument, as ApexSamples also does.
		new GenerateButtonSelectionListener(null, project).generateExcelReport(reports.getPath());
		try (FileInputStream in = new FileInputStream(new File(reports, "NovaSuiteReport.xls"))) {
			// Seven is the sheet count the first test checks in the in-memory workbook.
			assertEquals(7, new HSSFWorkbook(in).getNumberOfSheets());
		}
	}

	/**
	 * Starts Callexportreport's main in a new JVM with this JVM's class path and the arguments
	 * "nightly" and the build number, working in finalRootPath. Running it as its own process lets
	 * the test read its exit status, and inheritIO sends its output to the test log.
	 */
	private int runExport(String buildNumber) throws Exception {
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Callexportreport.class.getName(), "nightly", buildNumber)
				.directory(new File(TrapFileConstants.finalRootPath)).inheritIO().start();
		// waitFor has no timeout, so an export that never ends also hangs the test.
		return process.waitFor();
	}

	@Test
	public void commandLineExportWritesTheNumberedReportOrExitsWithOne() throws Exception {
		File reportFolder = new File(TrapFileConstants.reportfolder);
		// With no report folder the first run must fail with status 1.
		XMLFileUtility.deleteDir(reportFolder);
		assertEquals(1, runExport("41"));

		reportFolder.mkdirs();
		assertEquals(0, runExport("42"));
		String[] written = reportFolder.list();
		// Exactly one file, so the failed run with build 41 wrote nothing.
		assertEquals(1, written.length);
		// For example "NovaReport_" then fourteen digits then "_42.xls"; the build number given to
		// the export ends the name.
		assertTrue(written[0].matches("NovaReport_\\d{14}_42\\.xls"));
	}

	@Test
	public void htmlReportsListTheViolationsAndErrors() throws Exception {
		File html = folder.newFolder("html");
		// Reads the best-practice results and the best-practice error file left at their shared
		// locations by the class analysis.
		assertTrue(new GenerateHtmlReports(TrapFileConstants.BestPracticesFileLocation, TrapFileConstants.BPErrorFileName)
				.generateReports(html.getPath()));
		String byFile = new String(Files.readAllBytes(new File(html, "ReportByFile.html").toPath()), StandardCharsets.UTF_8);
		assertTrue(byFile.contains("ApexSOQLInjection"));
		assertTrue(new String(Files.readAllBytes(new File(html, "ReportByPriority.html").toPath()), StandardCharsets.UTF_8)
				.contains("<h2>P4</h2>"));
		assertTrue(new String(Files.readAllBytes(new File(html, "ReportByViolation.html").toPath()), StandardCharsets.UTF_8)
				.contains("<h2>OperationWithLimitsInLoop</h2>"));
		assertTrue(new String(Files.readAllBytes(new File(html, "errors.html").toPath()), StandardCharsets.UTF_8)
				.contains("Broken.cls"));
		for (String asset : new String[] { "index.html", "NovaCopQualityIndex.html", "ApexRules.html", "css", "js", "images" }) {
			// The asset name doubles as the failure message, and the checked value is null only
			// when that file or folder is missing, so a failure names the missing asset.
			assertNotNull(asset, new File(html, asset).exists() ? asset : null);
		}
	}
}
