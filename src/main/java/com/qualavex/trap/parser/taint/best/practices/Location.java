/*
 * Holds one source position bound from XML by JAXB: the file, row and col attributes plus the
 * element's text, all kept as plain strings with no parsing or checks.
 */
package com.qualavex.trap.parser.taint.best.practices;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

public class Location {
	
	private String file;
	private String row;
	private String col;
	private String location;
	
	public String getFile() {
		return file;
	}
	@XmlAttribute
	public void setFile(String file) {
		this.file = file;
	}
	public String getRow() {
		return row;
	}
	@XmlAttribute
	public void setRow(String row) {
		this.row = row;
	}
	public String getCol() {
		return col;
	}
	@XmlAttribute
	public void setCol(String col) {
		this.col = col;
	}
	public String getLocation() {
		return location;
	}
	/**
	 * The element's text content lands here rather than in an attribute, so a row or col number
	 * must be parsed by the caller.
	 */
	@XmlValue
	public void setLocation(String location) {
		this.location = location;
	}
}
