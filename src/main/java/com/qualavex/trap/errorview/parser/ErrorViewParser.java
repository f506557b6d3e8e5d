/*
 * Reads an errors XML document from a path and turns its parser-error entries into NovaCopError
 * rows for the error view. The path is normalized with FilenameUtils, opened through
 * ErrorViewFileUtils and unmarshalled into ErrorFiles. Each ErrorDetails whose description
 * contains the parser-error marker yields one row carrying its file's name. Every branch returns a
 * list, so callers get an empty list rather than null.
 */
package com.qualavex.trap.errorview.parser;

import com.qualavex.trap.parser.TrapJaxbXMLUnMarsherImpl;
import com.qualavex.trap.errorview.model.NovaCopError;
import com.qualavex.trap.errorview.util.ErrorViewFileUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class ErrorViewParser {
	public List<NovaCopError> getParsedXml(String xmlPath) {
		// normalize collapses dot segments, so "a/b/../c.xml" becomes "a/c.xml", and it returns
		// null when ".." would climb above the root.
		String normalizedXmlPath = FilenameUtils.normalize(xmlPath);
		List<NovaCopError> errorList = new ArrayList<NovaCopError>();
		// A null stream skips parsing and leads to the else branch, which returns the empty list.
		InputStream inputStream = ErrorViewFileUtils.getInputStream(normalizedXmlPath);
		TrapJaxbXMLUnMarsherImpl jaxbUnmarsher = new TrapJaxbXMLUnMarsherImpl();
		if (inputStream != null) {
			ErrorFiles parsedXml = (ErrorFiles)jaxbUnmarsher.unmarsher(inputStream, ErrorFiles.class);
			// an unreadable file or one with no file entries has no rows
			if (parsedXml == null || parsedXml.getFileList() == null) {
				return errorList;
			}
			List<ErrorFileProperties> fileList=parsedXml.getFileList();
			Iterator<ErrorFileProperties> iterator=fileList.iterator();
			while (iterator.hasNext()) {
				ErrorFileProperties errorFile = iterator.next();
				List<ErrorDetails> errorDetailList=errorFile.getErrorDetails();
				for (ErrorDetails errordetails :errorDetailList) {
					// only parser errors are reported in the error view
					if(errordetails.getDescription().contains("XML IS NOT WELL-FORMED DUE TO PARSER ERROR")){
						NovaCopError novaCoperror=new NovaCopError();
						novaCoperror.setFileName(errorFile.getName());
						novaCoperror.setDescription(errordetails.getDescription());
						errorList.add(novaCoperror);
					}
				}
			}
			return errorList;
		} else {
			return errorList;
		}
	}
}
