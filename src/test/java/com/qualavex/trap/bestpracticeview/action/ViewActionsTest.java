/*
 * Before each test a three-violation best-practice file is written at the shared location and a
 * one-column rule table is built in a fresh shell, which @After disposes. The tests run the
 * priority filters on that table, export it to Excel with a lowered row limit, and open each chart
 * view twice on different parents. The export test rewrites the reports properties file and
 * restores its saved bytes in a finally block, so later tests see the original settings.
 */
package com.qualavex.trap.bestpracticeview.action;

import static org.junit.Assert.assertEquals;

import com.qualavex.trap.ApexSamples;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.runtime.util.XMLFileUtility;
import com.qualavex.trap.ui.datamodel.BestPracticeView;
import com.qualavex.trap.ui.view.BestPracticeViolationChartView;

import ccn.views.ProgramViewPieChart;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.part.ViewPart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The best-practice view's priority filter and Excel export on a real table.
 */
public class ViewActionsTest {

	private Shell shell;
	private TableViewer viewer;

	@Before
	public void table() throws Exception {
		XMLFileUtility.CheckFolderExistence();
		// Two P2 rows, R1 and R3, and one P1 row, R2, in file order; the filter actions read the
		// rows from this file.
		ApexSamples.write(new File(TrapFileConstants.BestPracticesFileLocation), String.join("\n",
				"<novacop><file name=\"/p/A.cls\">",
				"<violation lineno=\"3\" rule=\"R1\" priority=\"P2\"><descr>first</descr></violation>",
				"<violation lineno=\"4\" rule=\"R2\" priority=\"P1\"><descr>second</descr></violation>",
				"<violation lineno=\"9\" rule=\"R3\" priority=\"P2\"><descr>third</descr></violation>",
				"</file></novacop>"));
		shell = new Shell(Display.getDefault());
		viewer = new TableViewer(shell, SWT.NONE);
		TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
		column.getColumn().setText("Rule");
		// The column shows each row's rule, which the export copies cell by cell.
		column.setLabelProvider(new ColumnLabelProvider() {
			@Override
			public String getText(Object element) {
				return ((BestPracticeView) element).getRule();
			}
		});
		// ArrayContentProvider lets the filter actions set a List as the viewer's input.
		viewer.setContentProvider(new ArrayContentProvider());
	}

	@After
	public void dispose() {
		shell.dispose();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void priorityFilterShowsOnlyThatPriority() {
		// Input becomes the P2 rows in file order, R1 then R3, so index 1 is R3.
		new P2FilterAction(viewer).run();
		List<BestPracticeView> shown = (List<BestPracticeView>) viewer.getInput();
		assertEquals(2, shown.size());
		assertEquals("R3", shown.get(1).getRule());
		// Restores all three rows; the count is taken from the table items rather than the input.
		new SeeAllFilterAction(viewer).run();
		assertEquals(3, viewer.getTable().getItemCount());
	}

	@Test
	public void chartViewOpenedAgainDrawsOnItsOwnParent() throws Exception {
		// a site whose tool bar takes the view's actions
		IActionBars bars = (IActionBars) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IActionBars.class }, (actionBars, getToolBarManager, none) -> new ToolBarManager());
		// Every call on the site returns the same action bars.
		IViewSite site = (IViewSite) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IViewSite.class }, (viewSite, getActionBars, none) -> bars);
		for (Class<? extends ViewPart> chartView : List.of(BestPracticeViolationChartView.class, ProgramViewPieChart.class)) {
			ViewPart first = chartView.getDeclaredConstructor().newInstance();
			first.init(site);
			first.createPartControl(shell);
			Shell other = new Shell(Display.getDefault());
			try {
				ViewPart second = chartView.getDeclaredConstructor().newInstance();
				second.init(site);
				second.createPartControl(other);
				// The second view must add exactly one control to its own shell, so a view opened
				// again may not draw on the first view's parent.
				assertEquals(1, other.getChildren().length);
			} finally {
				// Disposed in finally so a failed assertion does not leave the extra shell open.
				other.dispose();
			}
		}
	}

	@Test
	public void excelExportSplitsTheTableOverSheetsOfTheLimit() throws Exception {
		File properties = new File(TrapFileConstants.REPORTS_PROPERTIES_PATH);
		// The shipped bytes are kept so the finally block can put them back.
		byte[] shipped = java.nio.file.Files.readAllBytes(properties.toPath());
		// A limit of 2 splits the three rows into a sheet of two and a sheet of one.
		ApexSamples.write(properties, "EXCEL_LIMIT=2\n");
		try {
			new SeeAllFilterAction(viewer).run();
			HSSFWorkbook workbook = new ExportToExcel().createWorkbookFromTable(viewer, "Rules", "heading");
			assertEquals(2, workbook.getNumberOfSheets());
			assertEquals("Rules(2)", workbook.getSheetName(1));
			// Row 1 holds the column header, so data starts at row 2; sheet 0 takes R1 and R2, and
			// sheet 1 starts with R3 in row 2.
			assertEquals("Rule", workbook.getSheetAt(0).getRow(1).getCell(0).getStringCellValue());
			assertEquals("R3", workbook.getSheetAt(1).getRow(2).getCell(0).getStringCellValue());
		} finally {
			java.nio.file.Files.write(properties.toPath(), shipped);
		}
	}
}
