/*
 * Copies the rows of an SWT table viewer into an Excel (.xls) workbook with Apache POI and saves
 * the workbook to a file. saveAsExcel builds the workbook with createWorkbookFromTable and then
 * writes it with saveWorkbookToAFile. Rows are split across sheets of at most excelLimit rows
 * each: the first sheet carries the plain title and later sheets get a numbered suffix. Every
 * sheet has a styled title row, a header row made from the column texts, and then one row per
 * table item.
 */
package com.qualavex.trap.bestpracticeview.action;

import com.qualavex.novacop.report.util.GenerateButtonSelectionListener;
import com.qualavex.novacop.report.util.NovaCopReportConstants;
import com.qualavex.trap.bestpractices.exceptions.ExcelWriteException;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class ExportToExcel {
	/**
	 * The logger is keyed to GenerateButtonSelectionListener, so this class's messages appear
	 * under that logger's name.
	 */
	static Logger logger = Logger.getLogger(GenerateButtonSelectionListener.class);

	/**
	 * This counter is incremented for each overflow sheet and never reset, so a second export with
	 * the same instance continues the numbering where the first one stopped.
	 */
	private int titleIndex =BestpracticeActionConstants.TITLE_INDEX;
	/**
	 * The limit is read once per instance, during construction, from the reports properties file.
	 */
	private int excelLimit = getExcelMaxLimit(); 
	

	public void saveAsExcel(TableViewer viewer,String filename, String title,
			String headding) throws ExcelWriteException {
		
		logger.info("creating excel started");
		
		HSSFWorkbook workbook = createWorkbookFromTable(viewer,  title, headding);

		if (workbook != null) {
			saveWorkbookToAFile(workbook, filename);
		}

	}

	public HSSFWorkbook createWorkbookFromTable(TableViewer viewer,  String title,
			String headding) {
		
		logger.info("creating excel woorkbook for the table view");
		
		HSSFWorkbook workBook = new HSSFWorkbook();

		
		Table table = viewer.getTable();
		TableColumn[] columns = table.getColumns();
		TableItem[] items = table.getItems();
		
		
		// Example with a limit of 5: 4 items give one sheet holding rows 0 to 3. Exactly 5 items
		// take the else branch, which fills the first sheet and then calls
		// createExtraViolationSheet with a start of 5; since 5 is not below 5, no extra sheet is
		// made.
		if(items.length < excelLimit){
	
			createViolationSheet(workBook,title, columns,items,0,items.length);
			
		}
		else{
			logger.info("excel woorkbook contain more than excel limit");
		 
			createViolationSheet(workBook,title,columns,items,0,excelLimit);
		
			 int startIndex = excelLimit;
			 int lastIndex = startIndex + excelLimit;
			 
			 createExtraViolationSheet(workBook,title,columns,items,startIndex,lastIndex);
		
				
		}
		
		return workBook;
	}

	/**
	 * Recursively adds one sheet per block of excelLimit items from startIndex on, naming each one
	 * title plus the current titleIndex in parentheses. Trace with a limit of 5 and 12 items: this
	 * call writes items 5 to 9 as "(2)" and recurses with 10 to 15. That range passes the end, so
	 * the else branch clamps it to 12 and writes items 10 to 11 as "(3)". Recursion depth grows
	 * with the item count divided by the limit.
	 */
	public void createExtraViolationSheet(HSSFWorkbook workBook,
			String title, TableColumn[] columns,
			TableItem[] items, int startIndex, int lastIndex)
	{
		logger.info("creating extra sheet to show the excess violations");
		
		if(startIndex < items.length){
			
		
				if(lastIndex <= items.length){

		
					 createViolationSheet(workBook,title+"("+titleIndex+")",columns,items,startIndex,lastIndex);
					
					titleIndex++;
				 
					startIndex = lastIndex;
					lastIndex = startIndex + excelLimit;
				
					createExtraViolationSheet(workBook,title,columns,items,startIndex,lastIndex);
					
				
					}
				else{
					lastIndex = items.length;
					 createViolationSheet(workBook,title+"("+titleIndex+")",columns,items,startIndex,lastIndex);
					 titleIndex++;
				}
		}
	}

	/**
	 * Writes items from startIndex inclusive to lastIndex exclusive, and both must lie within
	 * items. Row 0 holds the title, row 1 the column headers, and data starts at row 2.
	 */
	public HSSFSheet createViolationSheet(HSSFWorkbook workBook,String sheetTitle, TableColumn[] columns, TableItem[] items,int startIndex, int lastIndex){
		
		HSSFSheet violationSheet = createSheet(workBook,sheetTitle);
		// Each call adds new style and font objects to the workbook, so every sheet gets its own
		// copies.
		HSSFCellStyle headerStyle =createHeadderStyle(workBook);
		int rowIndex = 0;
		int cellIndex = 0;
		HSSFRow titleRow = violationSheet.createRow(rowIndex++);
		HSSFCell titleCell = titleRow.createCell(cellIndex++);
		HSSFCellStyle titleStyle=createTitleStyle(workBook);
		titleCell.setCellStyle(titleStyle);
		titleCell.setCellValue(sheetTitle);
		cellIndex = 0;
		HSSFRow columnHeader = violationSheet.createRow(rowIndex++);
		for (TableColumn column : columns) {
			HSSFCell cell = columnHeader.createCell(cellIndex++);
			cell.setCellValue(column.getText());
			cell.setCellStyle(headerStyle);
		}
		
			for (int itemIndex = startIndex; itemIndex < lastIndex; itemIndex++) {
			
			
			HSSFRow row = violationSheet.createRow(rowIndex++);
			cellIndex = 0;
			for(int i =0;i<columns.length;i++){
				HSSFCell cell = row.createCell(cellIndex++);
				cell.setCellValue(items[itemIndex].getText(i));
			}
		}
		
		// The number of autosized columns follows the length of NovaCopReportConstants.titles, not
		// the table's column count.
		for(int i =0;i<NovaCopReportConstants.titles.length;i++){
			violationSheet.autoSizeColumn(i);
		}
		return violationSheet;
	}
	

	/**
	 * A null filename skips writing without any error. A failure while opening or writing is
	 * logged and rethrown as ExcelWriteException with ERROR_EXCEL_MESSAGE, while a failure on
	 * close is only logged.
	 */
	public void saveWorkbookToAFile(HSSFWorkbook workbook, String filename) throws ExcelWriteException {

		logger.info("Saving excel woorkbook to a file");
		FileOutputStream fos = null;
		if (filename != null) {
			
			try {
				fos = new FileOutputStream(filename);
				workbook.write(fos);
				
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new ExcelWriteException(BestpracticeActionConstants.ERROR_EXCEL_MESSAGE);
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						
						logger.error(e.getMessage(), e);
					}
				}
			}
		}
	}
	
	public HSSFSheet createSheet(HSSFWorkbook hssfWorkBook , String title){
		
		HSSFSheet violationSheet = hssfWorkBook.createSheet(title);
		// POI takes these margin values in inches.
		violationSheet.setMargin(HSSFSheet.LeftMargin, 0.25);
		violationSheet.setMargin(HSSFSheet.RightMargin, 0.25);
		violationSheet.setMargin(HSSFSheet.TopMargin, 0.75);
		violationSheet.setMargin(HSSFSheet.BottomMargin, 0.75);
		HSSFPrintSetup ps = violationSheet.getPrintSetup();
		ps.setHeaderMargin(0.25);
		ps.setFooterMargin(0.25);
		return violationSheet;
		
	}
	public HSSFCellStyle createHeadderStyle(HSSFWorkbook hssfWorkBook){
		HSSFCellStyle headerStyle = hssfWorkBook.createCellStyle();
		headerStyle.setFillForegroundColor(IndexedColors.AQUA.getIndex());
		headerStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		headerStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderLeft(HSSFCellStyle.BORDER_THIN);
		headerStyle.setBorderRight(HSSFCellStyle.BORDER_THIN);
		return headerStyle;
	}
	public HSSFCellStyle createTitleStyle(HSSFWorkbook hssfWorkBook){
		HSSFCellStyle titleStyle = hssfWorkBook.createCellStyle();
		HSSFFont font=hssfWorkBook.createFont();
		
		font.setFontHeightInPoints((short)(18));
		font.setFontName("Courier New");
		font.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		font.setColor(IndexedColors.GREY_80_PERCENT.getIndex());
		titleStyle.setFont(font);
		titleStyle.setAlignment(HSSFCellStyle.ALIGN_CENTER);
		titleStyle.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
		return titleStyle;
	}
	
	/**
	 * Starts from NovaCopReportConstants.DEFAULT_EXCEL_LIMIT and replaces it with the trimmed
	 * EXCEL_LIMIT property when that property exists. If the file cannot be read, the error is
	 * logged and the default is kept. A value that is not an integer makes parseInt throw
	 * NumberFormatException, which is not caught here and so escapes from the field initializer
	 * when the class is constructed.
	 */
	public int getExcelMaxLimit(){
		int excelLimit = NovaCopReportConstants.DEFAULT_EXCEL_LIMIT;
		String excelLimitString = null;
		Properties  prop = new Properties();
		
		try (FileInputStream in = new FileInputStream(TrapFileConstants.REPORTS_PROPERTIES_PATH)) {
			prop.load(in);
			excelLimitString = prop.getProperty("EXCEL_LIMIT");
			// keep the default when the property is missing
			if (excelLimitString != null) {
				excelLimit = Integer.parseInt(excelLimitString.trim());
			}
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		
		return excelLimit;
	}
	
}
