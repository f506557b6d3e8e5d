package com.qualavex.novacop.report.util;

import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * GenerateReportUtil - finds the plug-in's report resources and copies them into a report folder
 */
public class GenerateReportUtil {

	static Logger logger = Logger.getLogger(GenerateReportUtil.class);

	/**
	 * The plug-in's resource at the given path: from the bundle inside Eclipse, from the built
	 * plug-in under the working directory outside it.
	 */
	public static File getResource(String path) {
		// FrameworkUtil returns null when this class was not loaded by an OSGi bundle, as in a
		// plain JUnit run, which falls through to the working-directory path.
		Bundle bundle = FrameworkUtil.getBundle(GenerateReportUtil.class);
		if (bundle != null) {
			URL entry = bundle.getEntry(path);
			try {
				// A path missing from the bundle gives null, not an exception; toFileURL may
				// unpack a jarred bundle entry to a temporary file before returning its path.
				return entry == null ? null : new File(FileLocator.toFileURL(entry).getPath());
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				return null;
			}
		}
		// Existence is not checked here, so callers must test the returned File.
		return new File(TrapFileConstants.finalRootPath + File.separator + TrapFileConstants.pluginPath, path);
	}

	/**
	 * Copies a file, or a folder with everything in it, to the given place.
	 */
	public void copyReportFolders(String from, String to) {
		File source = new File(from);
		try {
			// A folder is merged into the target with its whole tree; a single file needs the full
			// target file path, not its folder.
			if (source.isDirectory()) {
				FileUtils.copyDirectory(source, new File(to));
			} else {
				FileUtils.copyFile(source, new File(to));
			}
		} catch (IOException e) {
			// Failures are only logged, so the caller cannot tell whether the copy happened.
			logger.error(e.getMessage(), e);
		}
	}
}
