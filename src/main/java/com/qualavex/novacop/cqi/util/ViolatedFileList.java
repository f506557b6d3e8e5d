/*
 * Static holder for a file path list and the last non-comment line total written by
 * CqiMetrics.getNCWLOC; values are shared by every caller until overwritten.
 */
package com.qualavex.novacop.cqi.util;

import java.util.List;

public class ViolatedFileList {
	
	private static List<String> filePathList;
	
	private static double NCWLOC;
	
	public static List<String> getFilePathList() {
		return filePathList;
	}
	public static void setFilePathList(List<String> filePathList) {
		ViolatedFileList.filePathList = filePathList;
	}
	public static double getNCWLOC() {
		return NCWLOC;
	}
	public static void setNCWLOC(double nCWLOC) {
		NCWLOC = nCWLOC;
	}
	
}
