/*
 * Binds one analysis element of the taint results: setFile reads the file attribute, and
 * setVulnerability reads the repeated vulnerability children, which JAXB gathers into one list.
 */
package com.qualavex.trap.parser;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * The vulnerabilities found in one file.
 */
public class Analysis {

	private String file;
	private List<Vulnerability> vulnerability;

	public String getFile() {
		return file;
	}

	@XmlAttribute
	public void setFile(String file) {
		this.file = file;
	}

	public List<Vulnerability> getVulnerability() {
		return vulnerability;
	}

	@XmlElement
	public void setVulnerability(List<Vulnerability> vulnerability) {
		this.vulnerability = vulnerability;
	}
}
