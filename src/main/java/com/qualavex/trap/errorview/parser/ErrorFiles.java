/*
 * Acts as the JAXB root for an errors document: each file child element is bound through the
 * setter into fileList, which stays null when the document has no file elements.
 */
package com.qualavex.trap.errorview.parser;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "errors")
public class ErrorFiles {

	List<ErrorFileProperties> fileList;

	public List<ErrorFileProperties> getFileList() {
		return fileList;
	}

	@XmlElement(name = "file")
	public void setFileList(List<ErrorFileProperties> fileList) {
		this.fileList = fileList;
	}

}
