package com.qualavex.trap.runtime.util;

import java.io.File;

/**
 * Creates the folders the analysis runs write into and removes a previous run's results, so that
 * none is read as this run's.
 */
public class XMLFileUtility {

	/** The output, error and taint output folders of the best-practice and taint runs. */
	public static void CheckFolderExistence() {
		// mkdirs creates missing parents and returns false when the folder already exists; the
		// result is ignored.
		new File(TrapFileConstants.BestPracticesFolderLocation).mkdirs();
		new File(TrapFileConstants.ErrorFileLocation).mkdirs();
		new File(TrapFileConstants.RootFolderLocation).mkdirs();
	}

	/** The output and error folders of the CCN run. */
	public static void CheckCCNFolderExistence() {
		new File(TrapFileConstants.BestPracticesFolderLocation).mkdirs();
		new File(TrapFileConstants.CCNErrorFileLocation).mkdirs();
	}

	/**
	 * Removes violation.xml, the per-file XML files beside it and the errors file; the CCN results
	 * in the same folder stay.
	 */
	public static void DeleteBestPracticesXML() {
		// Only .xml files directly in the folder are listed; subfolders are left alone.
		File[] xmlFiles = new File(TrapFileConstants.BestPracticesFolderLocation).listFiles(
				(dir, name) -> name.endsWith(".xml"));
		if (xmlFiles != null) {
			for (File xmlFile : xmlFiles) {
				// The paths are compared as exact strings, so CCNFileLocation must be spelled the
				// same way as the listed path, or the CCN results get deleted too.
				if (!xmlFile.getPath().equals(TrapFileConstants.CCNFileLocation)) {
					xmlFile.delete();
				}
			}
		}
		new File(TrapFileConstants.BPErrorFileName).delete();
	}

	public static void DeleteCyclomaticComplexityXML() {
		new File(TrapFileConstants.CCNFileLocation).delete();
		// The CCN errors file is errors.xml inside the CCN error folder.
		new File(TrapFileConstants.CCNErrorFileLocation, "errors.xml").delete();
	}

	public static void DeleteTaintXML() {
		new File(TrapFileConstants.TaintFileLocation).delete();
		new File(TrapFileConstants.XSSFileLocation).delete();
		// A missing file only makes delete return false, so these calls may run before any
		// analysis.
		new File(TrapFileConstants.TaintErrorFileName).delete();
	}

	/** Removes a file or a folder tree. */
	public static void deleteDir(File dir) {
		// listFiles gives null for a plain file, which is then just deleted. Children go first
		// because File.delete fails on a folder that is not empty.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		dir.delete();
	}
}
