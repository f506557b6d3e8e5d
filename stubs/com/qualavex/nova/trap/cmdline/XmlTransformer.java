/*
 * Stand-in for the outside command-line XML transformer interface: applies a stylesheet to an XML
 * file and writes the result.
 */
package com.qualavex.nova.trap.cmdline;

public interface XmlTransformer {

	void transform(String xml, String xsl, String output, String[] params);
}
