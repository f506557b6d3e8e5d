package com.qualavex.trap.parser;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Reads an XML stream into an instance of the given JAXB class; returns null when the stream
 * cannot be read as that class.
 */
public class TrapJaxbXMLUnMarsherImpl {

	public Object unmarsher(InputStream inputStream, Class<?> type) {
		try {
			// Builds a new JAXBContext on every call. The stream is not closed here and remains
			// the caller's to close.
			return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(inputStream);
		} catch (JAXBException e) {
			// Failure is only printed; the null return is the caller's sole signal.
			e.printStackTrace();
			return null;
		}
	}
}
