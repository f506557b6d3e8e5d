package com.qualavex.trap.parser;

import com.qualavex.parser.bestpractices.novaCop;
import com.qualavex.trap.parser.taint.best.practices.Location;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Reads the best-practice and taint results files and turns their parts into the texts the views
 * and markers use. A place in a file reads "Line <row>, Col <col> : <file>", which
 * getLineNumberFromSourceString and getFileNamefromSourceString read back.
 */
public class TrapUtil {

	/**
	 * Shared by the writer and both readers below; changing it breaks parsing of texts built with
	 * the old separator.
	 */
	private static final String FILE_SEPARATOR = " : ";

	public novaCop getViolations(File file) throws FileNotFoundException, JAXBException {
		return (novaCop) unmarshal(file, novaCop.class);
	}

	public Trap getTaintData(File file) throws FileNotFoundException, JAXBException {
		return (Trap) unmarshal(file, Trap.class);
	}

	private Object unmarshal(File file, Class<?> type) throws FileNotFoundException, JAXBException {
		// Checked first so a missing file raises FileNotFoundException naming the path instead of
		// a JAXB error.
		if (!file.exists()) {
			throw new FileNotFoundException(file.getPath());
		}
		return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(file);
	}

	/** The code at the source. */
	public String getSource(Location source) {
		// A null location gives "" rather than null, and surrounding whitespace is dropped.
		return source == null || source.getLocation() == null ? "" : source.getLocation().trim();
	}

	/** The code at the sink. */
	public String getSink(Location sink) {
		return getSource(sink);
	}

	public String getSourceDetailString(Location source) {
		if (source == null) {
			return "";
		}
		return "Line " + source.getRow() + ", Col " + source.getCol() + FILE_SEPARATOR + source.getFile();
	}

	public String getSinkDetailString(Location sink) {
		return getSourceDetailString(sink);
	}

	public String getFileNamefromSourceString(String detail) {
		int at = detail.indexOf(FILE_SEPARATOR);
		return at < 0 ? detail : detail.substring(at + FILE_SEPARATOR.length());
	}

	/**
	 * The row of a detail string; throws NumberFormatException when the text holds none.
	 */
	public int getLineNumberFromSourceString(String detail) {
		int start = detail.indexOf("Line ") + "Line ".length();
		return Integer.parseInt(detail.substring(start, detail.indexOf(',', start)).trim());
	}

	public String getPreventDetailsString(List<String> details) {
		return join(details);
	}

	public String getCausedDetailsString(List<String> details) {
		return join(details);
	}

	public String getPlatformsString(List<String> details) {
		return join(details);
	}

	public String getConsequencesDetailsString(List<String> details) {
		return join(details);
	}

	private String join(List<String> details) {
		// A null list gives ""; ["a", "b"] gives "a b".
		return details == null ? "" : String.join(" ", details).trim();
	}
}
