/*
 * Stand-in for the outside cyclomatic complexity engine. It takes each method's CCN (and a
 * trigger's) from PMD's Apex CyclomaticComplexity rule, reporting from 1, and writes them as
 * cyclomatricComplexity.xml, leaving out the accessors generated for properties; the files PMD
 * cannot parse go into errors.xml.
 */
package com.qualavex.nova.trap.handler;

import com.qualavex.parser.ccn.Files;
import com.qualavex.parser.ccn.Method;
import com.qualavex.parser.ccn.novaCop;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pmd.lang.rule.RuleSetLoader;
import net.sourceforge.pmd.reporting.Report;
import net.sourceforge.pmd.reporting.RuleViolation;

public class NovaCopCyclomatricComplexityHandler {

	private static final String CCN_RULESET = "<ruleset name=\"ccn\" xmlns=\"http://pmd.sourceforge.net/ruleset/2.0.0\">"
			+ "<description>Cyclomatic complexity of every method</description>"
			+ "<rule ref=\"category/apex/design.xml/CyclomaticComplexity\"><properties>"
			+ "<property name=\"methodReportLevel\" value=\"1\"/><property name=\"classReportLevel\" value=\"1\"/>"
			+ "</properties></rule></ruleset>";

	/** PMD's message for a method or a trigger; the class totals are left out. */
	private static final Pattern CCN_MESSAGE = Pattern
			.compile("The (?:method|trigger) '(.+)' has a cyclomatic complexity of (\\d+)");

	/** The prefix of the accessor methods that Apex generates for a { get; set; } property. */
	private static final String GENERATED_ACCESSOR = "__sfdc_";

	public static boolean calculateCyclomatricComplexity(String source, String outputFolder, String errorFolder) {
		List<Path> files = PmdRun.apexFiles(source);
		Report report = PmdRun.analyse(files, new RuleSetLoader().loadFromString("ccn.xml", CCN_RULESET),
				errorFolder);

		Map<String, List<Method>> methodsByFile = new LinkedHashMap<String, List<Method>>();
		for (Path file : files) {
			methodsByFile.put(file.toString(), new ArrayList<Method>());
		}
		for (RuleViolation violation : report.getViolations()) {
			Matcher matcher = CCN_MESSAGE.matcher(violation.getDescription());
			List<Method> methods = methodsByFile.get(violation.getFileId().getAbsolutePath());
			if (matcher.find() && methods != null && !matcher.group(1).startsWith(GENERATED_ACCESSOR)) {
				Method method = new Method();
				method.setName(matcher.group(1));
				method.setCcn(matcher.group(2));
				method.setLineno(String.valueOf(violation.getBeginLine()));
				methods.add(method);
			}
		}
		List<Files> fileList = new ArrayList<Files>();
		for (Map.Entry<String, List<Method>> entry : methodsByFile.entrySet()) {
			int totalCcn = 0;
			for (Method method : entry.getValue()) {
				totalCcn += Integer.parseInt(method.getCcn());
			}
			int totalMethods = entry.getValue().size();
			if (totalMethods > 0) {
				Files file = new Files();
				file.setName(entry.getKey());
				file.setTotalmethods(String.valueOf(totalMethods));
				file.setTotalccn(String.valueOf(totalCcn));
				file.setAvgccn(String.format(Locale.ROOT, "%.2f", (double) totalCcn / totalMethods));
				file.setMethodList(entry.getValue());
				fileList.add(file);
			}
		}
		novaCop results = new novaCop();
		results.setFileList(fileList);
		new File(outputFolder).mkdirs();
		return PmdRun.write(results, new File(outputFolder, "cyclomatricComplexity.xml"));
	}
}
