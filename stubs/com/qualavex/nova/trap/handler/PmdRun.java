/*
 * Part of the stand-ins for the outside analysis engines: runs PMD's Apex and Visualforce modules
 * over the .cls, .trigger and .page files of a file, folder or project and writes the files it
 * could not parse into an errors file in the form the plug-in's error views read.
 */
package com.qualavex.nova.trap.handler;

import com.qualavex.trap.errorview.parser.ErrorDetails;
import com.qualavex.trap.errorview.parser.ErrorFileProperties;
import com.qualavex.trap.errorview.parser.ErrorFiles;
import com.qualavex.trap.ui.view.IViewConstants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import net.sourceforge.pmd.PMDConfiguration;
import net.sourceforge.pmd.PmdAnalysis;
import net.sourceforge.pmd.lang.rule.RulePriority;
import net.sourceforge.pmd.lang.rule.RuleSet;
import net.sourceforge.pmd.reporting.Report;

class PmdRun {

	/**
	 * The Apex files under the source, which callers give as a location with "/" or, for a single
	 * file, with every "/" turned into "\".
	 */
	static List<Path> apexFiles(String source) {
		Path root = Paths.get(source.replace('\\', File.separatorChar)).toAbsolutePath();
		try (Stream<Path> paths = Files.walk(root)) {
			return paths.filter(p -> Files.isRegularFile(p) && isApex(p)).sorted().collect(Collectors.toList());
		} catch (IOException e) {
			e.printStackTrace();
			return Collections.emptyList();
		}
	}

	private static boolean isApex(Path file) {
		String name = file.getFileName().toString();
		return name.endsWith(".cls") || name.endsWith(".trigger") || name.endsWith(".page");
	}

	/** Analyses the files with the rule set; the files PMD cannot parse go into the errors file. */
	static Report analyse(List<Path> files, RuleSet ruleSet, String errorFolder) {
		PMDConfiguration configuration = new PMDConfiguration();
		configuration.setMinimumPriority(RulePriority.LOW);
		configuration.setIgnoreIncrementalAnalysis(true);
		Report report;
		try (PmdAnalysis pmd = PmdAnalysis.create(configuration)) {
			pmd.addRuleSet(ruleSet);
			files.forEach(pmd.files()::addFile);
			report = pmd.performAnalysisAndCollectReport();
		}
		writeErrors(report.getProcessingErrors(), errorFolder);
		return report;
	}

	private static void writeErrors(List<Report.ProcessingError> processingErrors, String errorFolder) {
		if (processingErrors.isEmpty()) {
			return;
		}
		List<ErrorFileProperties> files = new ArrayList<ErrorFileProperties>();
		for (Report.ProcessingError processingError : processingErrors) {
			ErrorDetails details = new ErrorDetails();
			details.setDescription(IViewConstants.ERROR_VIEW_DATA + ": " + processingError.getMsg());
			ErrorFileProperties file = new ErrorFileProperties();
			file.setName(processingError.getFileId().getAbsolutePath());
			file.setErrorDetails(Collections.singletonList(details));
			files.add(file);
		}
		ErrorFiles errors = new ErrorFiles();
		errors.setFileList(files);
		new File(errorFolder).mkdirs();
		write(errors, new File(errorFolder, "errors.xml"));
	}

	static boolean write(Object root, File file) {
		try {
			Marshaller marshaller = JAXBContext.newInstance(root.getClass()).createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.marshal(root, file);
			return true;
		} catch (JAXBException e) {
			e.printStackTrace();
			return false;
		}
	}
}
