/*
 * Renders a JFreeChart to JPEG bytes in memory and embeds them as a picture in an existing HSSF
 * sheet of the given workbook.
 */
package com.qualavex.novacop.report.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.util.IOUtils;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;

public class ExportReportChartsToExcel {
	static Logger logger = Logger.getLogger(ExportReportToExcel.class);

	/**
	 * Writes chart image to HSSF Sheet
	 * 
	 * @param workBook
	 * @param chartSheet
	 * @return HSSFSheet
	 */
	public static HSSFSheet createChartImageSheet(HSSFWorkbook workBook,
			HSSFSheet chartSheet, JFreeChart chart) {
		ByteArrayOutputStream chartByteArrayOutPutStream = new ByteArrayOutputStream();
		InputStream chartInputStream = null;
		try {
			// Renders the chart with the highest JPEG quality.
			ChartUtilities.writeChartAsJPEG(chartByteArrayOutPutStream, NovaCopReportConstants.Chartquality,
					chart, NovaCopReportConstants.Chartwidth, NovaCopReportConstants.Chartheight);

			// The JPEG bytes are read back through a stream into a fresh array, because addPicture
			// takes raw bytes and returns the index used to reference the picture.
			chartInputStream = new ByteArrayInputStream(
					chartByteArrayOutPutStream.toByteArray());
			byte[] bytes = IOUtils.toByteArray(chartInputStream);
			int chartImageId = workBook.addPicture(bytes, HSSFWorkbook.PICTURE_TYPE_JPEG);
			HSSFPatriarch chartPatriarch = chartSheet.createDrawingPatriarch();
			ClientAnchor chartAnchor = new HSSFClientAnchor();
			// Anchors the top-left corner at zero-based column 5 and row 1, which is cell F2.
			chartAnchor.setCol1(5);
			chartAnchor.setRow1(1);
			HSSFPicture chartImage = chartPatriarch.createPicture(
					chartAnchor, chartImageId);
			// resize() sets the bottom-right corner from the image's own dimensions, so only the
			// top-left anchor needs setting.
			chartImage.resize();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		} finally {
			// Runs whether or not rendering succeeded, and an IOException while closing is only
			// logged.
			try {
				chartInputStream.close();
				chartByteArrayOutPutStream.close();
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}
		}
		// Returns the same sheet it was given, carrying the picture; if rendering failed, the
		// sheet comes back without it.
		return chartSheet;
	}
}
