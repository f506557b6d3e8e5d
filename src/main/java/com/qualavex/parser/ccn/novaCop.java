/*
 * JAXB root binding for the "novacop" complexity report, collecting each "file" child element into
 * fileList as a Files object.
 */
package com.qualavex.parser.ccn;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "novacop")
public class novaCop {
	
	List<Files> fileList;

	public List<Files> getFileList() {
		return fileList;
	}

	@XmlElement(name = "file")
	public void setFileList(List<Files> fileList) {
		this.fileList = fileList;
	}

}
