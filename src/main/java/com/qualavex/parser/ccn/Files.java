/*
 * JAXB binding for one "file" element of the complexity report. The name, totalmethods, totalccn
 * and avgccn attributes are kept as strings; the comparators parse them into numbers when they
 * sort.
 */
package com.qualavex.parser.ccn;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class Files {

	private String totalmethods;
	private String totalccn;
	private String name;
	private String avgccn;
	private List<Method> methodList;

	public String getTotalmethods() {
		return totalmethods;
	}

	@XmlAttribute
	public void setTotalmethods(String totalmethods) {
		this.totalmethods = totalmethods;
	}

	public String getTotalccn() {
		return totalccn;
	}

	@XmlAttribute
	public void setTotalccn(String totalccn) {
		this.totalccn = totalccn;
	}

	public String getName() {
		return name;
	}

	@XmlAttribute
	public void setName(String name) {
		this.name = name;
	}

	public String getAvgccn() {
		return avgccn;
	}

	@XmlAttribute
	public void setAvgccn(String avgccn) {
		this.avgccn = avgccn;
	}

	public List<Method> getMethodList() {
		return methodList;
	}

	/**
	 * The name override maps each repeated "method" child element into this list; without it JAXB
	 * would look for "methodList" elements instead.
	 */
	@XmlElement(name = "method")
	public void setMethodList(List<Method> methodList) {
		this.methodList = methodList;
	}

}
