package com.qualavex.trap.errorview.parser;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One file element of the errors file: the file's name and its error elements.
 */
public class ErrorFileProperties {

	private String name;
	private List<ErrorDetails> errorDetails;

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

	public List<ErrorDetails> getErrorDetails() {
		return errorDetails;
	}

	/**
	 * The child elements are named error, not errorDetails, so the name must be given; the list
	 * stays null when there are none.
	 */
	@XmlElement(name = "error")
	public void setErrorDetails(List<ErrorDetails> errorDetails) {
		this.errorDetails = errorDetails;
	}
}
