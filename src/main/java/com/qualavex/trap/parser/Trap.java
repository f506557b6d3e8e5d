package com.qualavex.trap.parser;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the taint results file: one analysis element per analysed file.
 */
@XmlRootElement(name = "trap")
public class Trap {

	/**
	 * One entry per analysis child of the root trap element.
	 */
	private List<Analysis> analysis;

	public List<Analysis> getAnalysis() {
		return analysis;
	}

	/**
	 * The list stays null when the document holds no analysis elements.
	 */
	@XmlElement
	public void setAnalysis(List<Analysis> analysis) {
		this.analysis = analysis;
	}
}
