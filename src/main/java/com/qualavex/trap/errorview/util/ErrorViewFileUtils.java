package com.qualavex.trap.errorview.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ErrorViewFileUtils {

	/**
	 * Opens the file at the path, or returns null when there is no such file.
	 */
	public static InputStream getInputStream(String path) {
		// Missing paths and directories give null instead of an exception; the caller owns the
		// stream and must close it.
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		try {
			return new FileInputStream(path);
		} catch (FileNotFoundException e) {
			return null;
		}
	}
}
