/*
 * Stand-in for the rule-file details type of the outside engine; GenerateRulesUtil names it and
 * nothing calls its members.
 */
package com.qualavex.nova.trap.rulefile.parser;

public class RuleFileDetails {
}
