package com.qualavex.trap.bestpractices.exceptions;

/**
 * Thrown when a workbook cannot be written to its file.
 */
public class ExcelWriteException extends Exception {

	/**
	 * Fixed so the serialized form stays stable across builds.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; no cause is chained.
	 */
	public ExcelWriteException(String message) {
		super(message);
	}
}
