/*
 * Stand-in for the outside best-practice engine. It hands the Apex rule checks to PMD's Apex
 * module, with the rule set Rulesfile.xml of the rule folder, and writes the findings as
 * violation.xml, one XML file per analysed source naming it, and the files PMD cannot parse as
 * errors.xml.
 */
package com.qualavex.nova.trap.handler;

import com.qualavex.parser.bestpractices.Violation;
import com.qualavex.parser.bestpractices.novaCop;
import com.qualavex.trap.runtime.util.TrapFileConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import net.sourceforge.pmd.lang.rule.RuleSetLoader;
import net.sourceforge.pmd.reporting.Report;
import net.sourceforge.pmd.reporting.RuleViolation;

public class NovaCopBestPracticeHandler {

	/** The PMD category whose rules guard the governor limits. */
	private static final String GOVERNOR_LIMIT_RULESET = "Performance";

	public static boolean bestPracticeHandler(String source, String outputFolder, String ruleFolder,
			String errorFolder) {
		List<Path> files = PmdRun.apexFiles(source);
		Report report = PmdRun.analyse(files,
				new RuleSetLoader().loadFromResource(new File(ruleFolder, TrapFileConstants.XML).getPath()),
				errorFolder);

		Map<String, List<Violation>> violationsByFile = new LinkedHashMap<String, List<Violation>>();
		for (RuleViolation ruleViolation : report.getViolations()) {
			String fileName = ruleViolation.getFileId().getAbsolutePath();
			Violation violation = new Violation();
			violation.setLineno(String.valueOf(ruleViolation.getBeginLine()));
			violation.setRule(ruleViolation.getRule().getName());
			violation.setRuleset(ruleViolation.getRule().getRuleSetName());
			violation.setPriority("P" + ruleViolation.getRule().getPriority().getPriority());
			violation.setGovernerLimit(yesNo(GOVERNOR_LIMIT_RULESET.equals(ruleViolation.getRule().getRuleSetName())));
			violation.setTrigger(yesNo(fileName.endsWith(".trigger")));
			violation.setDescr(ruleViolation.getDescription());
			violationsByFile.computeIfAbsent(fileName, name -> new ArrayList<Violation>()).add(violation);
		}
		List<com.qualavex.parser.bestpractices.File> fileList = new ArrayList<com.qualavex.parser.bestpractices.File>();
		for (Map.Entry<String, List<Violation>> entry : violationsByFile.entrySet()) {
			com.qualavex.parser.bestpractices.File file = new com.qualavex.parser.bestpractices.File();
			file.setName(entry.getKey());
			file.setViolation(entry.getValue());
			fileList.add(file);
		}
		novaCop results = new novaCop();
		results.setFile(fileList);
		new File(outputFolder).mkdirs();
		for (int i = 0; i < files.size(); i++) {
			writeFileEntry(files.get(i), new File(outputFolder, "file_" + (i + 1) + ".xml"));
		}
		return PmdRun.write(results, new File(outputFolder, "violation.xml"));
	}

	private static String yesNo(boolean value) {
		return value ? "Yes" : "No";
	}

	/** An XML file whose element names the analysed source by its folder and name. */
	private static void writeFileEntry(Path source, File xmlFile) {
		try (OutputStream out = new FileOutputStream(xmlFile)) {
			XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
			writer.writeStartDocument("UTF-8", "1.0");
			writer.writeEmptyElement("file");
			writer.writeAttribute("filepath", source.getParent().toString());
			writer.writeAttribute("filename", source.getFileName().toString());
			writer.writeEndDocument();
			writer.close();
		} catch (IOException | XMLStreamException e) {
			e.printStackTrace();
		}
	}
}
