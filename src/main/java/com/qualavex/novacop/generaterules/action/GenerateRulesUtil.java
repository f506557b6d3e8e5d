/*
 * Declares five rule-generation operations: two combine a string rule map with a RuleFileDetails
 * map into an updated map or list, one derives a string list from a rule map, and two build maps
 * from a path.
 */
package com.qualavex.novacop.generaterules.action;

import com.qualavex.nova.trap.rulefile.parser.RuleFileDetails;

import java.util.HashMap;
import java.util.List;

public interface GenerateRulesUtil {
	
	public HashMap<String, String> getUpdatedRuleMap(
			HashMap<String, String> ruleMap,
			HashMap<String, RuleFileDetails> ruleFileDetailsMap);
	
	public List<String> getUpdatedRuleList(
			HashMap<String, String> ruleMap,
			HashMap<String, RuleFileDetails> ruleFileDetailsMap);

	public List<String> getUpdatedRuleContent(HashMap<String, String> ruleMap);

	public HashMap<String, RuleFileDetails> getRulesFileMap(String ruleFolder);

	public HashMap<String, String> getMappingRuleFileMap(String mapRuleFile);

}
