package com.qualavex.novacop.generaterules.action;

import java.util.List;

/**
 * WriteRulesToDrlFile - logic to write all the rules to a new drl file
 * 
 * 
 */
public interface WriteRulesToDrlFile {
	/**
	 * Writes the given rules to the named drl file and reports success as a boolean.
	 */
	public boolean writeDrlFile(List<String> finalRuleArray, String drlFile);
}
