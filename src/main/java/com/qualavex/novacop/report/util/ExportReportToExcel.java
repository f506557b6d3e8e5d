/*
 * Builds an .xls workbook of code-analysis results with Apache POI and writes it to the report
 * folder. saveAsExcel calls createWorkbook, which adds sheets in a fixed order: best-practice
 * violations, the violation pie chart, the quality index chart, class complexity rows and chart,
 * then method complexity rows and chart. saveWorkbookToAFile then streams the workbook to disk.
 * Row data comes from three provider objects made in the constructor, and chart images come from
 * static chart getters. Any list that reaches excelLimit is spread over numbered overflow sheets,
 * whose suffixes come from the shared titleIndex counter, reset before each series.
 */
package com.qualavex.novacop.report.util;

import ccn.views.CyclometricComplexityMethodView;
import ccn.views.CyclometricComplexityProgramView;
import ccn.views.MethodViewPieChart;
import ccn.views.ProgramViewPieChart;

import com.qualavex.ccn.actions.BestPracticeModelProviderforMethod;
import com.qualavex.ccn.actions.BestPracticeModelProviderforProgram;
import com.qualavex.ccn.piechart.CCNChartPriorities;
import com.qualavex.ccn.piechart.CCNPercentage;
import com.qualavex.ccn.piechart.CCNProgramPercentage;
import com.qualavex.novacop.cqi.util.NovacopQualityIndex;
import com.qualavex.novacop.violationchart.model.ViolationChartPriorities;
import com.qualavex.novacop.violationchart.util.ViolationPercentage;
import com.qualavex.trap.content.BestPracticeModelProvider;
import com.qualavex.trap.runtime.util.TrapFileConstants;
import com.qualavex.trap.ui.datamodel.BestPracticeView;
import com.qualavex.trap.ui.view.BestPracticeViolationChartView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.jfree.chart.JFreeChart;

public class ExportReportToExcel {
	static Logger logger = Logger.getLogger(ExportReportToExcel.class);
	/**
	 * Each provider is created once in the constructor and queried by every sheet builder that
	 * needs its list, sometimes more than once per workbook.
	 */
	private BestPracticeModelProvider bestpracticeprovider;
	private BestPracticeModelProviderforProgram CCNClassDataProvider;
	private BestPracticeModelProviderforMethod CCNMethodDataProvider;
	/**
	 * Largest number of data rows put on one sheet, besides the header row. Because the checks use
	 * size < excelLimit, a list of exactly excelLimit rows already takes the split path.
	 */
	private int excelLimit;
	/**
	 * Counter for the "(n)" suffix of overflow sheets. Each split series resets it to TITLE_INDEX,
	 * and the createExtra methods advance it after each sheet they make.
	 */
	private int titleIndex = NovaCopReportConstants.TITLE_INDEX;

	public ExportReportToExcel() {
		bestpracticeprovider = new BestPracticeModelProvider();
		CCNClassDataProvider = new BestPracticeModelProviderforProgram();
		CCNMethodDataProvider = new BestPracticeModelProviderforMethod();
		// The limit is read only here, so it stays fixed for the life of this exporter.
		this.excelLimit = getExcelMaxLimit();

	}

	/**
	 * Builds the full workbook and writes it under the report folder as
	 * NovaReport_<yyyyMMddHHmmss>_<buildno>.xls. Returns true only when the write finished without an
	 * IOException.
	 */
	public boolean saveAsExcel(String buildno) {
		// Stays false if no workbook is built or if opening or writing the file fails.
		boolean isExcelGenerated = false;

		HSSFWorkbook workbook = createWorkbook();

		// year and 24-hour clock, so only runs in the same second share a name
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String dateAsString = simpleDateFormat.format(new Date());
        
        System.out.println(dateAsString);
		
        // The report folder must already exist, because FileOutputStream does not create missing
        // directories. A missing folder ends as a logged IOException and a false result. With
        // buildno "17" the name is "NovaReport_", then the 14-digit stamp, then "_17.xls".
        String reportFilePath = TrapFileConstants.reportfolder + File.separator
				+ "NovaReport_"+dateAsString+"_"+buildno+".xls";

		System.out.println("filenamen is " + reportFilePath);
		if (workbook != null) {
			isExcelGenerated = saveWorkbookToAFile(workbook,
					reportFilePath);
		}
		return isExcelGenerated;
	}

	/**
	 * Opens a stream over the named file, which creates it or truncates an existing one, and
	 * writes the workbook. Returns whether the write returned normally.
	 */
	public boolean saveWorkbookToAFile(HSSFWorkbook workbook, String filename) {
		logger.info("Started generating excel report");
		boolean isWorkbookSaved = false;

		FileOutputStream fos = null;
		File file = new File(filename);
				
		try {
			// if the file doesn't exists then it is created
			if (file != null) {
				fos = new FileOutputStream(file);
				// isWorkbookSaved is set only after write returns, so a failure either when
				// opening or when writing leaves it false.
				workbook.write(fos);
				isWorkbookSaved = true;

			}

		} catch (IOException ioe) {
			logger.error(ioe.getMessage(), ioe);
		} finally {
			// A failure to close is only logged and does not change the result, so true can still
			// come back after a full write.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}

		}
		return isWorkbookSaved;

	}

	/**
	 * POI appends sheets as they are created, so this call order is the tab order of the saved
	 * file.
	 */
	public HSSFWorkbook createWorkbook() {
		HSSFWorkbook workBook = new HSSFWorkbook();

		createBestPracticeviolationSheet(workBook);
		createPieChartViolationSheet(workBook);	
		createCqiSheet(workBook);		
		createCCNClassSheet(workBook);
		createCCNClassChartSheet(workBook);
		createCCNMethodSheet(workBook);
		createCCNMethodChartSheet(workBook);
		logger.info("generation of violation excel report finished");

		return workBook;
	}

	/**
	 * The full list is fetched only to count it; each branch fetches its own lists again. For
	 * example, with a limit of 100, 99 rows give one "Best Practice Violations" sheet, while 100
	 * rows give four priority series. In that case a priority with no violations still gets a
	 * sheet holding only the header.
	 */
	public void createBestPracticeviolationSheet(HSSFWorkbook workBook) {
		List<BestPracticeView> violationList = bestpracticeprovider
				.getbestpractices();
		// if total number is less than one sheet limit
		if (violationList.size() < this.excelLimit) {
			createAllViolationSheet(workBook);
		} else {
			createP1Violation(workBook);
			createP2Violation(workBook);
			createP3Violation(workBook);
			createP4Violation(workBook);
		}

	}

	public HSSFSheet createAllViolationSheet(HSSFWorkbook workBook) {
		logger.info("Started generating all violation excel sheet");
		List<BestPracticeView> violationList = bestpracticeprovider
				.getbestpractices();
		// Creates one sheet holding every violation; it is used only when the total is below the
		// limit.
		return createViolationSheet(workBook, violationList,
				"Best Practice Violations");
	}

	/**
	 * Below the limit, all P1 rows go on one sheet named "P1 violations". Otherwise the first
	 * excelLimit rows go there and the rest go to numbered sheets. With a limit of 100 and 250
	 * rows: rows 0–99 go on "P1 violations", 100–199 on "P1 violations(T)" and 200–249 on "P1
	 * violations(T+1)", where T is TITLE_INDEX.
	 */
	public void createP1Violation(HSSFWorkbook workBook) {
		logger.info("Started generating p1 violation excel sheet");
		List<BestPracticeView> p1ViolationList = bestpracticeprovider
				.getBestpracticesP1();
		if (p1ViolationList.size() < this.excelLimit) {
			createViolationSheet(workBook, p1ViolationList, "P1 violations");
		} else {
			List<BestPracticeView> p1ViolationListFirst = p1ViolationList
					.subList(0, this.excelLimit);
			createViolationSheet(workBook, p1ViolationListFirst, "P1 violations");
			// recursively create other violations sheets
			titleIndex = NovaCopReportConstants.TITLE_INDEX;
			int startIndex = this.excelLimit;
			// The end index is exclusive, as in subList, so the second page covers rows excelLimit
			// up to 2 × excelLimit − 1.
			int lastIndex = startIndex + this.excelLimit;
			createExtraViolationSheet(workBook, "P1 violations", p1ViolationList, startIndex,
					lastIndex);

		}
	}

	/**
	 * Same split as createP1Violation, applied to the priority-2 list and the "P2 violations"
	 * title.
	 */
	public void createP2Violation(HSSFWorkbook workBook) {
		logger.info("Started generating p2 violation excel sheet");
		List<BestPracticeView> p2ViolationList = bestpracticeprovider
				.getBestpracticesP2();
		if (p2ViolationList.size() < this.excelLimit) {
			createViolationSheet(workBook, p2ViolationList, "P2 violations");
		} else {
			List<BestPracticeView> p2ViolationListFirst = p2ViolationList
					.subList(0, this.excelLimit);
			createViolationSheet(workBook, p2ViolationListFirst, "P2 violations");
			// recursively create other violations sheets
			titleIndex = NovaCopReportConstants.TITLE_INDEX;
			int startIndex = this.excelLimit;
			int lastIndex = startIndex + this.excelLimit;
			createExtraViolationSheet(workBook, "P2 violations", p2ViolationList, startIndex,
					lastIndex);
			logger.info("generated p1 violation excel sheet");
		}

	}

	/**
	 * Same split as createP1Violation, applied to the priority-3 list and the "P3 violations"
	 * title.
	 */
	public void createP3Violation(HSSFWorkbook workBook) {
		logger.info("Started generating p3 violation excel sheet");
		List<BestPracticeView> p3ViolationList = bestpracticeprovider
				.getBestpracticesP3();
		if (p3ViolationList.size() < this.excelLimit) {
			createViolationSheet(workBook, p3ViolationList, "P3 violations");
		} else {
			List<BestPracticeView> p3ViolationListFirst = p3ViolationList
					.subList(0, this.excelLimit);
			createViolationSheet(workBook, p3ViolationListFirst, "P3 violations");
			// recursively create other violations sheets
			titleIndex = NovaCopReportConstants.TITLE_INDEX;
			int startIndex = this.excelLimit;
			int lastIndex = startIndex + this.excelLimit;
			createExtraViolationSheet(workBook, "P3 violations", p3ViolationList, startIndex,
					lastIndex);

		}
	}

	/**
	 * Same split as createP1Violation, applied to the priority-4 list and the "P4 violations"
	 * title.
	 */
	public void createP4Violation(HSSFWorkbook workBook) {
		logger.info("Started generating p4 violation excel sheet");
		List<BestPracticeView> p4ViolationList = bestpracticeprovider
				.getBestpracticesP4();
		if (p4ViolationList.size() < this.excelLimit) {
			createViolationSheet(workBook, p4ViolationList, "P4 violations");
		} else {
			List<BestPracticeView> p4ViolationListFirst = p4ViolationList
					.subList(0, this.excelLimit);
			createViolationSheet(workBook, p4ViolationListFirst, "P4 violations");
			// recursively create other violations sheets
			titleIndex = NovaCopReportConstants.TITLE_INDEX;
			int startIndex = this.excelLimit;
			int lastIndex = startIndex + this.excelLimit;
			createExtraViolationSheet(workBook, "P4 violations", p4ViolationList, startIndex,
					lastIndex);

		}
	}

	/**
	 * Recursive paging. Each call writes rows firstIndex up to, but not including, secondIndex to
	 * a sheet suffixed with titleIndex, then calls itself for the next page. Each full page adds
	 * one level of recursion.
	 */
	public void createExtraViolationSheet(HSSFWorkbook workBook, String title,
			List<BestPracticeView> violationList, int firstIndex, int secondIndex) {

		// Nothing is written once firstIndex reaches the size, which ends the recursion. With
		// exactly 200 rows and a limit of 100, the call for 100–200 takes the first branch, and
		// the next call for 200–300 does nothing.
		if (firstIndex < violationList.size()) {
			if (secondIndex <= violationList.size()) {
				List<BestPracticeView> violationListPart = violationList
						.subList(firstIndex, secondIndex);
				createViolationSheet(workBook, violationListPart, title + "("
						+ titleIndex + ")");
				// Incremented only after the sheet exists, so the following page gets the next
				// number.
				titleIndex++;
				createExtraViolationSheet(workBook, title, violationList,
						secondIndex, secondIndex + this.excelLimit);
			} else {
				// On the last, partial page the end is clamped to the list size so subList stays
				// in range, and no further call is made.
				secondIndex = violationList.size();
				List<BestPracticeView> violationListPart = violationList
						.subList(firstIndex, secondIndex);
				createViolationSheet(workBook, violationListPart, title + "("
						+ titleIndex + ")");
				titleIndex++;
			}
		}

	}

	/**
	 * Writes a header row from NovaCopReportConstants.titles at row 0, then one row per view from
	 * row 1, in list order; an empty list leaves just the header.
	 */
	public HSSFSheet createViolationSheet(HSSFWorkbook workBook,
			List<BestPracticeView> violationList, String sheetTitle) {
		HSSFSheet violationSheet = createSheet(workBook, sheetTitle);
		HSSFCellStyle headerStyle = createHeadderStyle(workBook);
		int rowIndex = 0;
		int cellIndex = 0;

		// create the header
		HSSFRow columnHeader = violationSheet.createRow(rowIndex++);

		for (String column : NovaCopReportConstants.titles) {
			HSSFCell cell = columnHeader.createCell(cellIndex++);
			cell.setCellValue(column);
			cell.setCellStyle(headerStyle);

		}

		// populate the data from the table model
		for (BestPracticeView bestPractice : violationList) {

			HSSFRow row = violationSheet.createRow(rowIndex++);
			cellIndex = 0;			
			// Cells are placed by position, so the order of these eight getters must match the
			// order of the header titles.
			HSSFCell cell = row.createCell(cellIndex++);
			cell.setCellValue(bestPractice.getFileName());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(bestPractice.getRule());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(bestPractice.getRuleSet());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(bestPractice.getPriority());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(bestPractice.getLineNo());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(bestPractice.getGovernorLimit());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(bestPractice.getTrigger());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(bestPractice.getDescription());

		}
		// Autosizing runs after all rows exist so each width fits the longest value written.
		for (int i = 0; i < NovaCopReportConstants.titles.length; i++) {
			violationSheet.autoSizeColumn(i);
		}

		return violationSheet;

	}

	/**
	 * The chart image is added only when both a chart and a sheet exist, but the priority numbers
	 * are written in either case.
	 */
	public HSSFSheet createPieChartViolationSheet(HSSFWorkbook workBook) {
		logger.info("Started generating piechart  excel report");
		HSSFSheet pieChartSheet = createSheet(workBook,
				"Novacop violation chart");
		// generate the chart image and attach it to Excel Sheet
		JFreeChart pieChart = BestPracticeViolationChartView.getPie3DChart();
		if (pieChart != null && pieChartSheet != null) {
			pieChartSheet = ExportReportChartsToExcel.createChartImageSheet(
					workBook, pieChartSheet, pieChart);
		}
		ShowViolationNumbers(workBook, pieChartSheet);

		return pieChartSheet;

	}

	/**
	 * Unlike the violation chart sheet, the NQI table and text are added only when the chart
	 * exists; without a chart this sheet stays empty.
	 */
	public HSSFSheet createCqiSheet(HSSFWorkbook workBook) {
		System.out.println("Started generating CQI excel report");
        HSSFSheet cqiChartSheet = createSheet(workBook,
                "NovaCop Quality Index");
        // generate the chart image and attach it to Excel Sheet
        JFreeChart cqiChart = NovacopQualityIndex.createNqiChart();
        
        if (cqiChartSheet != null && cqiChart != null) {
            cqiChartSheet = ExportReportChartsToExcel.createChartImageSheet(
                    workBook, cqiChartSheet, cqiChart);
            showCQIDetails(workBook, cqiChartSheet);
        }
        return cqiChartSheet;

		
	}
	  public void showCQIDetails(HSSFWorkbook workBook, HSSFSheet chartSheet) {
  	    
	        // The table goes from NQI_TABLE_ROW_INDEX and the explanatory text from
	        // NQI_DESC_ROW_INDEX, both starting in column CELL_INDEX.
	        HSSFCellStyle cellStyle = getTableCellStyle(workBook);
	        int cellIndex = NovaCopReportConstants.CELL_INDEX;
	        int rowIndex = NovaCopReportConstants.NQI_TABLE_ROW_INDEX;
	        showTableInSheet(workBook, chartSheet, NovaCopReportConstants.NQIMap, cellIndex, rowIndex, cellStyle);
	        rowIndex = NovaCopReportConstants.NQI_DESC_ROW_INDEX;
	        HSSFRow row = chartSheet.createRow(rowIndex++);
	        cellIndex = NovaCopReportConstants.CELL_INDEX;
	        HSSFCell cell = row.createCell(cellIndex);
	        cell.setCellValue("NQI indicates the health of your code quality with respect to best practices provided by NovaCop."); 
	        // Each text line bumps rowIndex twice, once inside createRow and once here, so a blank
	        // row separates the lines. Starting at row R, text lands on R, R+2, R+4 and so on, up
	        // to R+12 for the seventh line.
	        rowIndex++;
	        row = chartSheet.createRow(rowIndex++);
	        cell = row.createCell(cellIndex);
	        cell.setCellValue("NQI for a project can be computed as follows:");
	        rowIndex++;
	        row = chartSheet.createRow(rowIndex++);
	        cell = row.createCell(cellIndex);
	        cell.setCellValue("1. First calculate the Incident Measure from the following formula");
	        rowIndex++;
	        row = chartSheet.createRow(rowIndex++);
	        cell = row.createCell(cellIndex);
	        cell.setCellValue("Incident Measure =NCWLOC/(P1 x 1.0 + P2 x 0.8 + P3 x 0.2 + P4*0.1)");
	        rowIndex++;
	        row = chartSheet.createRow(rowIndex++);
	        cell = row.createCell(cellIndex);
	        cell.setCellValue("NCWLOC:  Non Commented and non White space Lines of Code");
	        rowIndex++;
	        row = chartSheet.createRow(rowIndex++);
	        cell = row.createCell(cellIndex);
	        cell.setCellValue("P1, P2, P3, P4 are Priority 1, Priority 2, Priority 3 and Priority 4 violations reported by Nova Cop. ");
	        rowIndex++;
	        row = chartSheet.createRow(rowIndex++);
	        cell = row.createCell(cellIndex);
	        cell.setCellValue("2. NQI is obtained by mapping the Incident Measure to NQI Score in the following table.");
	        
	    }

	

	/**
	 * Every sheet in the workbook is made here, so all share these print margins, which POI takes
	 * in inches.
	 */
	public HSSFSheet createSheet(HSSFWorkbook hssfWorkBook, String title) {
		HSSFSheet violationSheet = hssfWorkBook.createSheet(title);
		// reset the sheet layout
		// Left, Right, Top, Bottom
		violationSheet.setMargin(HSSFSheet.LeftMargin, 0.25);
		violationSheet.setMargin(HSSFSheet.RightMargin, 0.25);
		violationSheet.setMargin(HSSFSheet.TopMargin, 0.75);
		violationSheet.setMargin(HSSFSheet.BottomMargin, 0.75);
		HSSFPrintSetup ps = violationSheet.getPrintSetup();
		// Header, Footer in inches
		ps.setHeaderMargin(0.25);
		ps.setFooterMargin(0.25);
		
		return violationSheet;

	}

	/**
	 * Aqua solid fill with thin borders on all sides; a new style object is made for each sheet
	 * that asks for one.
	 */
	public HSSFCellStyle createHeadderStyle(HSSFWorkbook hssfWorkBook) {
		HSSFCellStyle headerStyle = hssfWorkBook.createCellStyle();
		headerStyle.setFillForegroundColor(IndexedColors.AQUA.getIndex());
		headerStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		headerStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		return headerStyle;

	}
	
	/*
	 * create CCN Class Sheet
	 */
	public void createCCNClassSheet(HSSFWorkbook workBook) {
		// Same split as the violation series. A list of excelLimit or more rows gets an unnumbered
		// "Class-CCN" sheet for the first page and "Class-CCN(n)" sheets for the rest.
		logger.info("Started generating CCN Class excel sheet");
		List<CyclometricComplexityProgramView> ccnClassList = CCNClassDataProvider
				.getProgramview();
		// if total number is less than one sheet limit
		if (ccnClassList.size() < this.excelLimit) {
			createCCNClassSheet(workBook, ccnClassList, "Class-CCN");
		} else {
			List<CyclometricComplexityProgramView> ccnClassListFirst = ccnClassList
					.subList(0, this.excelLimit);
			createCCNClassSheet(workBook, ccnClassListFirst, "Class-CCN");
			// recursively create other sheets
			titleIndex = NovaCopReportConstants.TITLE_INDEX;
			int startIndex = this.excelLimit;
			int lastIndex = startIndex + this.excelLimit;
			createExtraCCNSheet(workBook, "Class-CCN", ccnClassList, startIndex, lastIndex);

		}

	}
	
	/**
	 * Same paging recursion as createExtraViolationSheet, applied to class rows, with the same
	 * titleIndex counter.
	 */
	public void createExtraCCNSheet(HSSFWorkbook workBook, String title,
			List<CyclometricComplexityProgramView> ccnClassList, int firstIndex, int secondIndex) {
		
		if (firstIndex < ccnClassList.size()) {
			if (secondIndex <= ccnClassList.size()) {
				List<CyclometricComplexityProgramView> ccnClassListPart = ccnClassList
						.subList(firstIndex, secondIndex);
				createCCNClassSheet(workBook, ccnClassListPart, title
						+ "(" + titleIndex + ")");
				titleIndex++;
				createExtraCCNSheet(workBook, title, ccnClassList, secondIndex, secondIndex+this.excelLimit);
			} else {
				secondIndex = ccnClassList.size();
				List<CyclometricComplexityProgramView> ccnClassListPart = ccnClassList
						.subList(firstIndex, secondIndex);
				createCCNClassSheet(workBook, ccnClassListPart, title
						+ "(" + titleIndex + ")");
				titleIndex++;
			}
		}

	}

	
	/**
	 * Writes a header from CCNClassTitles, then four cells per class by position: name, method
	 * total, average complexity and total complexity.
	 */
	public HSSFSheet createCCNClassSheet(HSSFWorkbook workBook,
			List<CyclometricComplexityProgramView> ccnClassList,
			String ccnSheetTitle) {
		HSSFSheet CCNClassSheet = createSheet(workBook, ccnSheetTitle);
		HSSFCellStyle headerStyle = createHeadderStyle(workBook);
		int rowIndex = 0;
		int cellIndex = 0;

		// create the header
		HSSFRow columnHeader = CCNClassSheet.createRow(rowIndex++);

		for (String column : NovaCopReportConstants.CCNClassTitles) {
			HSSFCell cell = columnHeader.createCell(cellIndex++);
			cell.setCellValue(column);
			cell.setCellStyle(headerStyle);

		}

		// populate the data from the table model
		for (CyclometricComplexityProgramView ccnClass : ccnClassList) {
			HSSFRow row = CCNClassSheet.createRow(rowIndex++);
			
			cellIndex = 0;
			
			HSSFCell cell = row.createCell(cellIndex++);
			cell.setCellValue(ccnClass.getProgram_Name());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(ccnClass.getTotal_Methods());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(ccnClass.getAverage_CCN());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(ccnClass.getTotal_CCN());
		}
		for (int i = 0; i < NovaCopReportConstants.titles.length; i++) {
			CCNClassSheet.autoSizeColumn(i);
		}

		return CCNClassSheet;

	}
	
	/**
	 * As with the violation chart, the band values and range table are written even when no chart
	 * image is produced.
	 */
	public HSSFSheet createCCNClassChartSheet(HSSFWorkbook workBook) {
		logger.info("Started generating CCN Class chart excel report");
		HSSFSheet CCNClassChartSheet = createSheet(workBook,
				"Class-CCN Distribution Chart");
		// generate the chart image and attach it to Excel Sheet
		JFreeChart ccnClassChart = ProgramViewPieChart.getPie3DChart();
		if (ccnClassChart != null && CCNClassChartSheet != null) {
			CCNClassChartSheet = ExportReportChartsToExcel.createChartImageSheet(
					workBook, CCNClassChartSheet, ccnClassChart);
		}
		createCCNClasssChartDetails(workBook, CCNClassChartSheet);
		return CCNClassChartSheet;

	}
	
	/**
	 * Writes nothing when getCCN returns null. Otherwise three band values go in rows from
	 * ROW_INDEX, and CCN_RANGE_MAP goes in rows from CCN_RANGE_ROW_INDEX.
	 */
	public void createCCNClasssChartDetails(HSSFWorkbook workBook, HSSFSheet CCNClassChartSheet) {

		CCNProgramPercentage ccnClassPercentage = new CCNProgramPercentage();
		
		CCNChartPriorities ccnClassPriorities = ccnClassPercentage.getCCN();
		if(ccnClassPriorities!=null){
			
		double lowComplex = ccnClassPriorities.getLowComplex();
		double mediumComplex = ccnClassPriorities.getMediumComlpex();
		double highComplex = ccnClassPriorities.getHighComplex();
		
		// LinkedHashMap keeps insertion order, so the rows appear as low, medium, then high.
		Map<String,Double> detailMap = new LinkedHashMap<String,Double>();
		detailMap.put("Low Complex Classes", lowComplex);
		detailMap.put("Medium Complex Classes", mediumComplex);
		detailMap.put("High Complex Classes", highComplex);
		showChartDetails(workBook, CCNClassChartSheet, detailMap);
		HSSFCellStyle cellStyle = getTableCellStyle(workBook);
        int cellIndex = NovaCopReportConstants.CELL_INDEX;
        int rowIndex = NovaCopReportConstants.CCN_RANGE_ROW_INDEX;
        showTableInSheet(workBook, CCNClassChartSheet, NovaCopReportConstants.CCN_RANGE_MAP, cellIndex, rowIndex, cellStyle);
			
		}
		
	}
	

	/*
	 * create Ccn Method Sheet 
	 */
	public void createCCNMethodSheet(HSSFWorkbook workBook) {
		// Same split as createCCNClassSheet, applied to the method list, with "Method-CCN" as the
		// base title.
		logger.info("Started generating CCN Method  excel sheet");
		List<CyclometricComplexityMethodView> ccnMethodList = CCNMethodDataProvider
				.getbestpractices();
		// if total number is less than one sheet limit
		if (ccnMethodList.size() < this.excelLimit) {
			createCCNMethodSheet(workBook, ccnMethodList, "Method-CCN");
		} else {
			List<CyclometricComplexityMethodView> ccnMethodListFirst = ccnMethodList
					.subList(0, this.excelLimit);
			createCCNMethodSheet(workBook, ccnMethodListFirst, "Method-CCN");
			// recursively create other sheets
			titleIndex = NovaCopReportConstants.TITLE_INDEX;
			int startIndex = this.excelLimit;
			int lastIndex = startIndex + this.excelLimit;
			createExtraCCNMethodSheet(workBook, "Method-CCN", ccnMethodList, startIndex, lastIndex);

		}

	}

	/**
	 * Same paging recursion as createExtraViolationSheet, applied to method rows.
	 */
	public void createExtraCCNMethodSheet(HSSFWorkbook workBook,
			String title,
			List<CyclometricComplexityMethodView> ccnMethodList,
			int firstIndex, int secondIndex) {
		
		if (firstIndex < ccnMethodList.size()) {
			if (secondIndex <= ccnMethodList.size()) {
				List<CyclometricComplexityMethodView> ccnMethodListPart = ccnMethodList
						.subList(firstIndex, secondIndex);
				createCCNMethodSheet(workBook, ccnMethodListPart, title
						+ "(" + titleIndex + ")");
				titleIndex++;
				createExtraCCNMethodSheet(workBook, title, ccnMethodList, secondIndex, secondIndex
						+ this.excelLimit);
			} else {
				secondIndex = ccnMethodList.size();
				List<CyclometricComplexityMethodView> ccnMethodListPart = ccnMethodList
						.subList(firstIndex, secondIndex);
				createCCNMethodSheet(workBook, ccnMethodListPart, title
						+ "(" + titleIndex + ")");
				titleIndex++;
			}
		}

	}
	
	/**
	 * Writes a header from CCNMethodTitles, then four cells per method by position: method name,
	 * class name, complexity and line number.
	 */
	public HSSFSheet createCCNMethodSheet(HSSFWorkbook workBook,
			List<CyclometricComplexityMethodView> ccnMethodList,
			String ccnSheetTitle) {
		HSSFSheet CCNMethodSheet = createSheet(workBook, ccnSheetTitle);
		HSSFCellStyle headerStyle = createHeadderStyle(workBook);
		int rowIndex = 0;
		int cellIndex = 0;

		// create the header
		HSSFRow columnHeader = CCNMethodSheet.createRow(rowIndex++);

		for (String column : NovaCopReportConstants.CCNMethodTitles) {
			HSSFCell cell = columnHeader.createCell(cellIndex++);
			cell.setCellValue(column);
			cell.setCellStyle(headerStyle);

		}

		// populate the data from the table model
		for (CyclometricComplexityMethodView ccnMethod : ccnMethodList) {
			HSSFRow row = CCNMethodSheet.createRow(rowIndex++);
			
			cellIndex = 0;
			HSSFCell cell = row.createCell(cellIndex++);
			cell.setCellValue(ccnMethod.getMethod_Name());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(ccnMethod.getClass_Name());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(ccnMethod.getCcn());
			cell = row.createCell(cellIndex++);
			cell.setCellValue(ccnMethod.getLineNo());
		}
		for (int i = 0; i < NovaCopReportConstants.titles.length; i++) {
			CCNMethodSheet.autoSizeColumn(i);
		}

		return CCNMethodSheet;

	}
	/**
	 * Mirrors createCCNClassChartSheet, using the method pie chart and method band values.
	 */
	public HSSFSheet createCCNMethodChartSheet(HSSFWorkbook workBook) {
		logger.info("Started generating CCN Method chart excel report");
		HSSFSheet CCNMethodChartSheet = createSheet(workBook,
				"Method-CCN Distribution Chart");
		// generate the chart image and attach it to Excel Sheet
		JFreeChart ccnMethodChart = MethodViewPieChart.getPie3DChart();
		if (ccnMethodChart != null && CCNMethodChartSheet != null) {
			CCNMethodChartSheet = ExportReportChartsToExcel.createChartImageSheet(
					workBook, CCNMethodChartSheet, ccnMethodChart);
		}
		createCCNMethodCharttDetails(workBook, CCNMethodChartSheet);
		return CCNMethodChartSheet;

	}
	
	/**
	 * Mirrors createCCNClasssChartDetails, with values from CCNPercentage and method labels;
	 * nothing is written when getCCN returns null.
	 */
	public void createCCNMethodCharttDetails(HSSFWorkbook workBook, HSSFSheet CCNMethodChartSheet) {

		CCNPercentage ccnMethodPercentage = new CCNPercentage();
		
		CCNChartPriorities ccnMethodPriorities = ccnMethodPercentage.getCCN();
		if(ccnMethodPriorities!=null){
			
		double lowComplex = ccnMethodPriorities.getLowComplex();
		double mediumComplex = ccnMethodPriorities.getMediumComlpex();
		double highComplex = ccnMethodPriorities.getHighComplex();
		
		Map<String,Double> detailMap = new LinkedHashMap<String,Double>();
		detailMap.put("Low Complex Methods", lowComplex);
		detailMap.put("Medium Complex Methods", mediumComplex);
		detailMap.put("High Complex Methods", highComplex);
		showChartDetails(workBook, CCNMethodChartSheet, detailMap);
		HSSFCellStyle cellStyle = getTableCellStyle(workBook);
        int cellIndex = NovaCopReportConstants.CELL_INDEX;
        int rowIndex = NovaCopReportConstants.CCN_RANGE_ROW_INDEX;
        showTableInSheet(workBook, CCNMethodChartSheet, NovaCopReportConstants.CCN_RANGE_MAP, cellIndex, rowIndex, cellStyle);
		}
		
	}
	
	/**
	 * Writes one two-cell row per entry, label then value, in the map's iteration order, starting
	 * at ROW_INDEX and column CELL_INDEX. Only columns 16 and 17 are autosized.
	 */
	public void showChartDetails(HSSFWorkbook workBook, HSSFSheet chartSheet, Map<String,Double> detailMap) {

		HSSFCellStyle cellStyle = getCellStyle(workBook);
		int rowIndex = NovaCopReportConstants.ROW_INDEX;
		for (Map.Entry<String, Double> entry : detailMap.entrySet()) {
			// The column is reset for each entry so every row starts in the same column.
			int cellIndex = NovaCopReportConstants.CELL_INDEX;
			HSSFRow row = chartSheet.createRow(rowIndex++);
			HSSFCell cell = row.createCell(cellIndex++);
			cell.setCellStyle(cellStyle);
			cell.setCellValue(entry.getKey());
			cell = row.createCell(cellIndex++);
			cell.setCellStyle(cellStyle);
			cell.setCellValue(entry.getValue().doubleValue());
		}
		for (int i = 16; i < 18; i++) {
			chartSheet.autoSizeColumn(i);
		}

	}
	/**
	 * Like showChartDetails, but for string values, with the start row, column and style chosen by
	 * the caller.
	 */
	public void showTableInSheet(HSSFWorkbook workBook, HSSFSheet sheet, Map<String,String> detailMap, int cellIndex, int rowIndex,
			HSSFCellStyle cellStyle) {

		// Keeps the starting column, because cellIndex is advanced within each row.
		int cellIndexTemp = cellIndex;
		for (Map.Entry<String, String> entry : detailMap.entrySet()) {
			cellIndex = cellIndexTemp;
			HSSFRow row = sheet.createRow(rowIndex++);
			HSSFCell cell = row.createCell(cellIndex++);
			cell.setCellStyle(cellStyle);
			cell.setCellValue(entry.getKey());
			cell = row.createCell(cellIndex++);
			cell.setCellStyle(cellStyle);
			cell.setCellValue(entry.getValue());
		}
		for (int i = 16; i < 18; i++) {
			sheet.autoSizeColumn(i);
		}

	}
	/**
	 * Writes P1 to P4 and Total as five rows through showChartDetails, in that order; nothing is
	 * written when getViolations returns null.
	 */
	public void ShowViolationNumbers(HSSFWorkbook workBook, HSSFSheet pieChartSheet) {

		ViolationPercentage violationPercentage = new ViolationPercentage();
		
		ViolationChartPriorities violationChartPriorities = violationPercentage.getViolations();
		if(violationChartPriorities!=null){
			
		double p1Violations = violationChartPriorities.getPriority1();
		double p2Violations = violationChartPriorities.getPriority2();
		double p3Violations = violationChartPriorities.getPriority3();
		double p4Violations = violationChartPriorities.getPriority4();
		double totalViolations = violationChartPriorities.getTotalViolations();
		Map<String,Double> violationNumberMap = new LinkedHashMap<String,Double>();
		violationNumberMap.put("P1", p1Violations);
		violationNumberMap.put("P2", p2Violations);
		violationNumberMap.put("P3", p3Violations);
		violationNumberMap.put("P4", p4Violations);
		violationNumberMap.put("Total", totalViolations);
		showChartDetails(workBook, pieChartSheet, violationNumberMap);
			
		}
		
	}
	
	/**
	 * Medium borders and a light yellow fill, used by showChartDetails for its label and value
	 * cells.
	 */
	public HSSFCellStyle getCellStyle(HSSFWorkbook workBook){
		HSSFCellStyle myStyle = workBook.createCellStyle();
		myStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		myStyle.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
		myStyle.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
		myStyle.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
		myStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		myStyle.setFillForegroundColor(new HSSFColor.LIGHT_YELLOW().getIndex());
		return myStyle;
	}
	/**
	 * Hairline borders and a light cornflower blue fill, passed to showTableInSheet for the NQI
	 * table and the complexity range tables.
	 */
	public HSSFCellStyle getTableCellStyle(HSSFWorkbook workBook){
		HSSFCellStyle myStyle = workBook.createCellStyle();
		myStyle.setBorderBottom(HSSFCellStyle.BORDER_HAIR );
		myStyle.setBorderTop(HSSFCellStyle.BORDER_HAIR );
		myStyle.setBorderRight(HSSFCellStyle.BORDER_HAIR );
		myStyle.setBorderLeft(HSSFCellStyle.BORDER_HAIR );
		myStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		myStyle.setFillForegroundColor(new HSSFColor.LIGHT_CORNFLOWER_BLUE().getIndex());
		return myStyle;
	}
	public HSSFCellStyle getDataCellStyle(HSSFWorkbook workBook){
		HSSFCellStyle myStyle = workBook.createCellStyle();
		myStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		myStyle.setFillForegroundColor(new HSSFColor.LIGHT_GREEN().getIndex()); 
		return myStyle;
	}
	/*
	 * the max number of rows written to one sheet
	 */
	public int getExcelMaxLimit() {
		
			// The constructor stores this constant in excelLimit.
			return NovaCopReportConstants.DEFAULT_EXCEL_LIMIT;		
		
	}

}
