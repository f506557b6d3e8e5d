/*
 * JAXB root binding for a TRAPBestPractices document; every repeated violation child element is
 * gathered into one list of Violation objects.
 */
package com.qualavex.trap.parser.taint.best.practices;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "TRAPBestPractices")
public class TRAPBestPractices {


	List<Violation> violation;

	public List<Violation> getViolation() {
		return violation;
	}
	@XmlElement
	public void setViolation(List<Violation> violation) {
		this.violation = violation;
	}

}
