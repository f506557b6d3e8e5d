package com.qualavex.parser.ccn;

import javax.xml.bind.annotation.XmlAttribute;

/**
 * One method entry; ccn and lineno stay strings and are parsed only when the view sorts them.
 */
public class Method {

	private String name;
	private String ccn;
	private String lineno;

	//Getter method for name attributes.
	public String getName() {
		return name;
	}
	
	//Setter methods for name attribute.
	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	//Getter method for ccn attributes.
	public String getCcn() {
		return ccn;
	}

	//Setter method for ccn attribute.
	@XmlAttribute
	public void setCcn(String ccn) {
		this.ccn = ccn;
	}

	//Getter method for lineno attributes.
	public String getLineno() {
		return lineno;
	}

	//Setter method for lineno attribute.
	@XmlAttribute
	public void setLineno(String lineno) {
		this.lineno = lineno;
	}

}
