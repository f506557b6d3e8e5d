/*
 * Stand-in for the outside XML transformer: applies the stylesheet with the JDK's
 * javax.xml.transform. Parameters come in name, value pairs.
 */
package com.qualavex.nova.trap.cmdline;

import java.io.File;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class TrAXmlTransformation implements XmlTransformer {

	public void transform(String xml, String xsl, String output, String[] params) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(xsl)));
			for (int i = 0; i + 1 < params.length; i += 2) {
				transformer.setParameter(params[i], params[i + 1]);
			}
			transformer.transform(new StreamSource(new File(xml)), new StreamResult(new File(output)));
		} catch (TransformerException e) {
			throw new IllegalStateException("cannot transform " + xml + " with " + xsl, e);
		}
	}
}
