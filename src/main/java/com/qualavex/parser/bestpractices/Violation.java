package com.qualavex.parser.bestpractices;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Maps one violation element; every field except descr comes from an attribute, while descr comes
 * from a child element.
 */
public class Violation {
	
	//Declaring all the attribute and tags related xml objects
	private String lineno;
	/**
	 * Kept as a String, like the other fields, so no numeric conversion happens while
	 * unmarshalling.
	 */
	private String rule;
	private String ruleset;
	private String governerLimit;
	private String trigger;
	private String priority;
	private String descr;
	
	//Getter method for Lineno attributes.
	public String getLineno() {
		// Holds the line number as text; callers that need a number must parse it themselves.
		return lineno;
	}
	
	//Setter method for Lineno attributes.
	@XmlAttribute
	public void setLineno(String lineno) {
		this.lineno = lineno;
	}
	
	//Getter method for Rule attributes.
	public String getRule() {
		return rule;
	}
	
	//Setter method for Rule attributes.
	@XmlAttribute
	public void setRule(String rule) {
		this.rule = rule;
	}
	
	//Getter method for Ruleset attributes.
	public String getRuleset() {
		return ruleset;
	}
	
	//Setter method for Ruleset attributes.
	@XmlAttribute
	public void setRuleset(String ruleset) {
		this.ruleset = ruleset;
	}
	
	//Getter method for Governer limit attributes.
	public String getGovernerLimit() {
		return governerLimit;
	}
	
	//Setter method for Governer limit attributes.
	@XmlAttribute
	public void setGovernerLimit(String governerLimit) {
		// The getter and setter use the spelling governerLimit, so the XML attribute name is
		// derived from that spelling.
		this.governerLimit = governerLimit;
	}
	
	//Getter method for Trigger attributes.
	public String getTrigger() {
		return trigger;
	}
	
	//Setter method for Trigger attributes.
	@XmlAttribute
	public void setTrigger(String trigger) {
		this.trigger = trigger;
	}
	
	//Getter method for Priority attributes.
	public String getPriority() {
		return priority;
	}
	
	//Setter method for Priority attributes.
	@XmlAttribute
	public void setPriority(String priority) {
		this.priority = priority;
	}

	//Getter method for Desriptioin tag.
	public String getDescr() {
		return descr;
	}
	
	//Setter method for Desriptioin tag.
	@XmlElement
	public void setDescr(String descr) {
		// Unlike the other setters this one is an @XmlElement, so the text is read from a nested
		// descr tag.
		this.descr = descr;
	}
}
