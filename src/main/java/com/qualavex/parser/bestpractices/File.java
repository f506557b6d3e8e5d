package com.qualavex.parser.bestpractices;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Maps one file element of the best-practices report: the analysed file's name and its violations.
 */
public class File {

	private String name;
	private List<Violation> violation;

	public String getName() {
		return name;
	}

	/**
	 * Bound to the name attribute of the file element.
	 */
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	public List<Violation> getViolation() {
		return violation;
	}

	/**
	 * Takes every violation child element; the list stays null when the file element has none.
	 */
	@XmlElement
	public void setViolation(List<Violation> violation) {
		this.violation = violation;
	}
}
