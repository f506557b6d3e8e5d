package com.qualavex.trap.errorview.model;

/**
 * One row of the error views: a file that could not be analysed and why.
 */
public class NovaCopError {

	/**
	 * Either field may be null; the comparator treats such rows as equal, and the filter hides a
	 * null name unless the search text is empty.
	 */
	private String fileName;
	private String description;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
