/*
 * Holds one best-practice violation as display strings for the table and the priority lists; the
 * constructor sets each value once, and the getters only read them.
 */
package com.qualavex.trap.ui.datamodel;

/**
 * One row of the best-practice view: a violation and the file it was found in.
 */
public class BestPracticeView {

	private String fileName;
	private String rule;
	private String ruleSet;
	private String priority;
	private String lineNo;
	private String governorLimit;
	private String trigger;
	private String description;

	/**
	 * All eight arguments are Strings, the line number too, so the compiler cannot catch two
	 * swapped in a call; callers must keep this order.
	 */
	public BestPracticeView(String fileName, String rule, String ruleSet, String priority,
			String lineNo, String governorLimit, String trigger, String description) {
		this.fileName = fileName;
		this.rule = rule;
		this.ruleSet = ruleSet;
		this.priority = priority;
		this.lineNo = lineNo;
		this.governorLimit = governorLimit;
		this.trigger = trigger;
		this.description = description;
	}

	public String getFileName() {
		return fileName;
	}

	public String getRule() {
		return rule;
	}

	public String getRuleSet() {
		return ruleSet;
	}

	public String getPriority() {
		return priority;
	}

	public String getLineNo() {
		return lineNo;
	}

	public String getGovernorLimit() {
		return governorLimit;
	}

	public String getTrigger() {
		return trigger;
	}

	public String getDescription() {
		return description;
	}
}
