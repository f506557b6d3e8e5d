/*
 * JAXB binding for the root "novacop" element of a violation report: each "file" child becomes an
 * entry of the file list, and the timestamp, infoUrl and version attributes stay as plain strings.
 * A reader gets one from TrapUtil.getViolations, then walks getFile() and each file's violations.
 */
package com.qualavex.parser.bestpractices;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "novacop")
public class novaCop {

	private List<File> file;
	private String timestamp;
	private String infoUrl;
	private String version;

	public String getTimestamp() {
		return timestamp;
	}

	public List<File> getFile() {
		return file;
	}

	/**
	 * With no name given, the element name comes from the property name "file", so renaming this
	 * setter pair changes which XML elements are read.
	 */
	@XmlElement
	public void setFile(List<File> file) {
		this.file = file;
	}

	@XmlAttribute
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getInfoUrl() {
		return infoUrl;
	}

	@XmlAttribute
	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}

	public String getVersion() {
		return version;
	}

	@XmlAttribute
	public void setVersion(String version) {
		this.version = version;
	}
}
