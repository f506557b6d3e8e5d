package com.qualavex.trap.errorview.parser;

import javax.xml.bind.annotation.XmlElement;

/**
 * One error element of the errors file, its text in a description child.
 */
public class ErrorDetails {

	private String description;

	public String getDescription() {
		return description;
	}

	/**
	 * Bound to a child element named description, after the property.
	 */
	@XmlElement
	public void setDescription(String description) {
		this.description = description;
	}
}
