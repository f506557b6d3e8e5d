package com.qualavex.trap;

import static org.junit.Assert.assertTrue;

import com.qualavex.novacop.report.util.GenerateButtonSelectionListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes a small Apex project for the tests: a class with a tainted and a safe query, DML in
 * loops, a redirect and a property, a trigger, a class that does not parse, and a page writing
 * page parameters into a script unencoded and encoded, and into escaped and unescaped text.
 */
public class ApexSamples {

	public static final String SEARCH_CLASS = String.join("\n",
			"public class AccountSearch {",
			"    public List<Account> search() {",
			"        String name = ApexPages.currentPage().getParameters().get('name');",
			"        String q = 'SELECT Id FROM Account WHERE Name = \\'' + name + '\\'';",
			"        List<Account> found = Database.query(q);",
			"        String safe = String.escapeSingleQuotes(name);",
			"        List<Account> other = Database.query('SELECT Id FROM Account WHERE Name = \\'' + safe + '\\'');",
			"        for (Account a : found) {",
			"            if (a.Name == null) {",
			"                update a;",
			"            }",
			"        }",
			"        return found;",
			"    }",
			"",
			"    public PageReference go() {",
			"        String target = ApexPages.currentPage().getParameters().get('url');",
			"        return new PageReference(target);",
			"    }",
			"    public String label { get; set; }",
			"}", "");

	/**
	 * Has DML in a loop but no page parameter, so it gives no taint finding.
	 */
	public static final String TRIGGER = String.join("\n",
			"trigger AccountTrigger on Account (before insert) {",
			"    for (Account a : Trigger.new) {",
			"        if (a.Name == null) a.Name = 'x';",
			"        insert new Contact(LastName = 'y');",
			"    }",
			"}", "");

	public static final String PAGE = String.join("\n",
			"<apex:page controller=\"AccountSearch\">",
			"    <script>",
			"        var name = '{!$CurrentPage.parameters.name}';",
			"        var safe = '{!JSENCODE($CurrentPage.parameters.name)}';",
			"    </script>",
			"    <apex:outputText value=\"{!$CurrentPage.parameters.name}\"/>",
			"    <apex:outputText value=\"{!$CurrentPage.parameters.q}\" escape=\"false\"/>",
			"</apex:page>", "");

	/**
	 * The missing ')' keeps this from parsing; it is the file the error reports list.
	 */
	public static final String BROKEN_CLASS = "public class Broken {\n    public void f( {\n}\n";

	/** Writes the project into the folder and returns it. */
	public static File writeProject(File folder) throws IOException {
		write(new File(folder, "classes/AccountSearch.cls"), SEARCH_CLASS);
		write(new File(folder, "triggers/AccountTrigger.trigger"), TRIGGER);
		write(new File(folder, "classes/Broken.cls"), BROKEN_CLASS);
		write(new File(folder, "pages/Search.page"), PAGE);
		return folder;
	}

	/**
	 * Writes the project into the folder and analyses it as the report job does, best practices
	 * then CCN; returns the project folder.
	 */
	public static File analyseProject(File folder) throws IOException {
		File project = writeProject(folder);
		GenerateButtonSelectionListener listener = new GenerateButtonSelectionListener(null, project);
		// Best practices run before CCN, in the order of the report job.
		assertTrue(listener.runNovaCop(project.getPath()));
		assertTrue(listener.runNovaCCN(project.getPath()));
		assertTrue(listener.isAnalysed());
		return project;
	}

	public static File write(File file, String text) throws IOException {
		// Creates missing parent folders. Files.write replaces an existing file, which lets tests
		// overwrite shared files.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}
}
