/*
 * Plain stand-in for the outside taint analyzer: a small lexical source-to-sink check of one Apex
 * file. Sources are reads of page parameters; a variable assigned from a source, or from an
 * expression holding a tainted variable, is tainted, unless String.escapeSingleQuotes cleans it;
 * a sink is a line that hands a tainted variable or a source to a dynamic query or to a redirect.
 * It writes trapAnalysis.xml, and a file it cannot read into errors_taint.xml.
 * A Visualforce page gets a lexical cross-site scripting check instead: a merge field reading a
 * page parameter, not wrapped in an encoding function, inside a <script> block or in a component
 * with escape="false", is written, as its own source and sink, to vfanalysis.xml.
 */
package trap.apex.analyzer;

import com.qualavex.trap.errorview.parser.ErrorDetails;
import com.qualavex.trap.errorview.parser.ErrorFileProperties;
import com.qualavex.trap.errorview.parser.ErrorFiles;
import com.qualavex.trap.parser.Analysis;
import com.qualavex.trap.parser.Trap;
import com.qualavex.trap.parser.Vulnerability;
import com.qualavex.trap.parser.taint.best.practices.Location;
import com.qualavex.trap.ui.view.IViewConstants;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXB;

public class Main {

	private static final Pattern SOURCE = Pattern.compile("ApexPages\\s*\\.\\s*currentPage\\s*\\(\\s*\\)\\s*\\.\\s*getParameters\\s*\\(");
	private static final Pattern ASSIGNMENT = Pattern.compile("(\\w+)\\s*=(?!=)(.*)");
	private static final Pattern QUERY_SINK = Pattern.compile("Database\\s*\\.\\s*(?:query|countQuery)\\s*\\((.*)");
	private static final Pattern SEARCH_SINK = Pattern.compile("Search\\s*\\.\\s*query\\s*\\((.*)");
	private static final Pattern SANITIZER = Pattern.compile("String\\s*\\.\\s*escapeSingleQuotes\\s*\\(");
	private static final Pattern REDIRECT_SINK = Pattern.compile("new\\s+PageReference\\s*\\((.*)");
	private static final Pattern MERGE_FIELD = Pattern.compile("\\{!([^}]*)\\}");
	private static final Pattern PAGE_PARAMETER = Pattern.compile("(?i)\\$CurrentPage\\s*\\.\\s*parameters\\b");
	private static final Pattern ENCODED = Pattern.compile("(?i)(?:HTMLENCODE|JSENCODE|JSINHTMLENCODE|URLENCODE)\\s*\\(\\s*$");
	private static final Pattern SCRIPT_BLOCK = Pattern.compile("(?is)<script\\b.*?</script\\s*>");
	private static final Pattern UNESCAPED_COMPONENT = Pattern.compile("(?is)<[\\w:]+[^>]*\\bescape\\s*=\\s*[\"']false[\"'][^>]*>");
	private static final String CROSS_SITE_SCRIPTING = "Cross-Site Scripting";

	/** Each pattern's type, how to prevent it, its cause and its consequence. */
	private static final Map<String, List<String>> DETAILS = new HashMap<String, List<String>>();
	static {
		List<String> injection = Arrays.asList("Injection",
				"Use bind variables or static queries; escape input with String.escapeSingleQuotes.",
				"A page parameter reaches a dynamic query unchecked.",
				"An attacker can read or change records the query was not meant to reach.");
		DETAILS.put("SOQL Injection", injection);
		DETAILS.put("SOSL Injection", injection);
		DETAILS.put("Open Redirect", Arrays.asList("Redirect",
				"Redirect only to relative URLs or to hosts on an allow list.",
				"A page parameter reaches a PageReference unchecked.",
				"Users can be sent to a site the attacker controls."));
		DETAILS.put(CROSS_SITE_SCRIPTING, Arrays.asList("Script injection",
				"Wrap the merge field in HTMLENCODE, JSENCODE, JSINHTMLENCODE or URLENCODE, as its place needs.",
				"A page parameter is written into a script or an unescaped component without encoding.",
				"An attacker's script runs in the user's session."));
	}

	public void doFileAnalysis(String file, String rootFolder, String errorFolder) {
		File source = new File(file.replace('\\', File.separatorChar)).getAbsoluteFile();
		List<String> lines;
		try {
			lines = Files.readAllLines(source.toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			writeError(source, e, errorFolder);
			return;
		}
		boolean page = source.getName().endsWith(".page");
		Analysis analysis = new Analysis();
		analysis.setFile(source.getPath());
		analysis.setVulnerability(page ? findCrossSiteScripting(source.getPath(), lines)
				: findVulnerabilities(source.getPath(), lines));
		Trap trap = new Trap();
		trap.setAnalysis(Collections.singletonList(analysis));
		new File(rootFolder).mkdirs();
		JAXB.marshal(trap, new File(rootFolder, page ? "vfanalysis.xml" : "trapAnalysis.xml"));
	}

	private List<Vulnerability> findCrossSiteScripting(String file, List<String> lines) {
		String text = String.join("\n", lines);
		List<int[]> unsafePlaces = new ArrayList<int[]>();
		for (Pattern place : Arrays.asList(SCRIPT_BLOCK, UNESCAPED_COMPONENT)) {
			Matcher matcher = place.matcher(text);
			while (matcher.find()) {
				unsafePlaces.add(new int[] { matcher.start(), matcher.end() });
			}
		}
		List<Vulnerability> vulnerabilities = new ArrayList<Vulnerability>();
		Matcher mergeField = MERGE_FIELD.matcher(text);
		while (mergeField.find()) {
			Matcher parameter = PAGE_PARAMETER.matcher(mergeField.group(1));
			while (parameter.find()) {
				int offset = mergeField.start(1) + parameter.start();
				boolean encoded = ENCODED.matcher(mergeField.group(1).substring(0, parameter.start())).find();
				if (!encoded && unsafePlaces.stream().anyMatch(range -> range[0] <= offset && offset < range[1])) {
					int row = text.substring(0, offset).split("\n", -1).length;
					int col = offset - text.lastIndexOf('\n', offset - 1);
					Location place = location(file, row, col, lines.get(row - 1));
					vulnerabilities.add(vulnerability(CROSS_SITE_SCRIPTING, "XSS", place, place));
				}
			}
		}
		return vulnerabilities;
	}

	private List<Vulnerability> findVulnerabilities(String file, List<String> lines) {
		// each tainted variable with the place where its taint came from a source
		Map<String, Location> tainted = new LinkedHashMap<String, Location>();
		List<Vulnerability> vulnerabilities = new ArrayList<Vulnerability>();
		for (int row = 1; row <= lines.size(); row++) {
			String line = lines.get(row - 1);
			checkSink(file, row, line, QUERY_SINK, "SOQL Injection", "SOQL injection", tainted, vulnerabilities);
			checkSink(file, row, line, SEARCH_SINK, "SOSL Injection", "SOSL injection", tainted, vulnerabilities);
			checkSink(file, row, line, REDIRECT_SINK, "Open Redirect", "URL redirection", tainted, vulnerabilities);
			Matcher assignment = ASSIGNMENT.matcher(line);
			if (assignment.find()) {
				List<Location> sources = sourcesIn(file, row, line, assignment.group(2), tainted);
				if (sources.isEmpty() || SANITIZER.matcher(assignment.group(2)).find()) {
					tainted.remove(assignment.group(1));
				} else {
					tainted.put(assignment.group(1), sources.get(0));
				}
			}
		}
		return vulnerabilities;
	}

	private void checkSink(String file, int row, String line, Pattern sink, String patternName, String attack,
			Map<String, Location> tainted, List<Vulnerability> vulnerabilities) {
		Matcher matcher = sink.matcher(line);
		if (matcher.find()) {
			for (Location source : sourcesIn(file, row, line, matcher.group(1), tainted)) {
				vulnerabilities.add(vulnerability(patternName, attack, source,
						location(file, row, matcher.start() + 1, line)));
			}
		}
	}

	/** The sources that reach an expression: a page parameter read in it, or its tainted variables. */
	private List<Location> sourcesIn(String file, int row, String line, String expression,
			Map<String, Location> tainted) {
		List<Location> sources = new ArrayList<Location>();
		Matcher direct = SOURCE.matcher(expression);
		if (direct.find()) {
			sources.add(location(file, row, line.indexOf(expression) + direct.start() + 1, line));
		}
		for (Map.Entry<String, Location> variable : tainted.entrySet()) {
			if (Pattern.compile("\\b" + Pattern.quote(variable.getKey()) + "\\b").matcher(expression).find()) {
				sources.add(variable.getValue());
			}
		}
		return sources;
	}

	private static Location location(String file, int row, int col, String line) {
		Location location = new Location();
		location.setFile(file);
		location.setRow(String.valueOf(row));
		location.setCol(String.valueOf(col));
		location.setLocation(line.trim());
		return location;
	}

	private static Vulnerability vulnerability(String patternName, String attack, Location source, Location sink) {
		List<String> details = DETAILS.get(patternName);
		Vulnerability vulnerability = new Vulnerability();
		vulnerability.setPatternName(patternName);
		vulnerability.setAttack(attack);
		vulnerability.setType(details.get(0));
		vulnerability.setSource(source);
		vulnerability.setSink(sink);
		vulnerability.setPreventdetails(Arrays.asList(details.get(1)));
		vulnerability.setCausedetails(Arrays.asList(details.get(2)));
		vulnerability.setPlatforms(Arrays.asList("Salesforce Apex", "Visualforce"));
		vulnerability.setConsequencesDetails(Arrays.asList(details.get(3)));
		return vulnerability;
	}

	private static void writeError(File source, IOException e, String errorFolder) {
		ErrorDetails details = new ErrorDetails();
		details.setDescription(IViewConstants.ERROR_VIEW_DATA + ": cannot read " + e.getMessage());
		ErrorFileProperties file = new ErrorFileProperties();
		file.setName(source.getPath());
		file.setErrorDetails(Collections.singletonList(details));
		ErrorFiles errors = new ErrorFiles();
		errors.setFileList(Collections.singletonList(file));
		new File(errorFolder).mkdirs();
		JAXB.marshal(errors, new File(errorFolder, "errors_taint.xml"));
	}
}
