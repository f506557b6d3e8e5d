/*
 * Columns sort as follows: 0 program name as text, 1 total methods as an integer, 2 average CCN as
 * a double, and 3 total CCN as an integer. setColumn picks the column and direction, and compare
 * applies them.
 */
package com.qualavex.parser.ccn;

import ccn.views.CyclometricComplexityProgramView;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

/**
 * This class helps to sort the program table viewer by the selected column
 * 
 */
public class ProgramViewerComparator extends ViewerComparator {
	private int propertyindex;
	public final static int DESCENDING = 1;
	private int direction = DESCENDING;

	public ProgramViewerComparator() {
		this.propertyindex = 0;
		direction = DESCENDING;
	}

	public int getDirection() {
		return direction == DESCENDING ? SWT.DOWN : SWT.UP;
	}

	/**
	 * A second call with the same column flips the direction between 1 and 0. A new column starts
	 * descending. Because propertyindex starts at 0, a first call with 0 sorts ascending.
	 */
	public void setColumn(int column) {
		if (column == this.propertyindex) {
			// Same column as last sort; toggle the direction
			direction = 1 - direction;
		} else {
			// New column; do a descending sort
			this.propertyindex = column;
			direction = DESCENDING;
		}
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		int rc = 0;
		CyclometricComplexityProgramView p1 = (CyclometricComplexityProgramView) e1;
		CyclometricComplexityProgramView p2 = (CyclometricComplexityProgramView) e2;

		// A null row compares as equal.
		if (p1 == null || p2 == null) {
			return rc;
		}

		switch (propertyindex) {
		case 0:
			if (p1.getProgram_Name() != null && p2.getProgram_Name() != null) {
				rc = p1.getProgram_Name().compareTo(p2.getProgram_Name());
			}
			break;
		case 1:
			if (p1.getTotal_Methods() != null && p2.getTotal_Methods() != null) {
				rc = Integer.valueOf(p1.getTotal_Methods()).compareTo(Integer.valueOf(p2.getTotal_Methods()));
			}
			break;
		case 2:

			if (p1.getAverage_CCN() != null && p2.getAverage_CCN() != null) {

				// The average can hold a fraction, so it is parsed as a double: "2.5" against
				// "10.0" gives 2.5 < 10. Integer.valueOf would throw on "2.5".
				rc = Double.compare(Double.parseDouble(p1.getAverage_CCN()), Double.parseDouble(p2.getAverage_CCN()));
			}
			break;
		case 3:
			if (p1.getTotal_CCN() != null && p2.getTotal_CCN() != null) {
				rc = Integer.valueOf(p1.getTotal_CCN()).compareTo(Integer.valueOf(p2.getTotal_CCN()));
			}
			break;
		default:
			rc = 0;
		}
		// If descending order, flip the direction
		if (direction == DESCENDING) {
			// For descending order the sign flips, so a total CCN of 40 is listed before 12.
			rc = -rc;
		}
		return rc;
	}
}
