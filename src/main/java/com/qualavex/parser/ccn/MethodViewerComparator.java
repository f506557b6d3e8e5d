/*
 * Sorts the rows of the method table, which are CyclometricComplexityMethodView objects, by one
 * column: 0 method name, 1 class name, 2 ccn and 3 line number. A column header click calls
 * setColumn, and getDirection gives the matching SWT sort arrow.
 */
package com.qualavex.parser.ccn;

import ccn.views.CyclometricComplexityMethodView;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

public class MethodViewerComparator extends ViewerComparator {

	private int propertyindex;
	public final static int DESCENDING = 1;
	/**
	 * 1 means descending and 0 ascending, so 1 - direction flips between them. Since propertyindex
	 * starts at 0, a first click on column 0 turns the order ascending.
	 */
	private int direction = DESCENDING;

	public MethodViewerComparator() {
		this.propertyindex = 0;
		direction = DESCENDING;
	}

	public int getDirection() {
		return direction == DESCENDING ? SWT.DOWN : SWT.UP;
	}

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
		CyclometricComplexityMethodView m1 = (CyclometricComplexityMethodView) e1;
		CyclometricComplexityMethodView m2 = (CyclometricComplexityMethodView) e2;

		// A null row counts as equal to anything.
		if (m1 == null || m2 == null) {
			return rc;
		}
		switch (propertyindex) {
		case 0:
			if (m1.getMethod_Name() != null && m2.getMethod_Name() != null) {
				rc = m1.getMethod_Name().compareTo(m2.getMethod_Name());
			}
			break;
		case 1:
			if (m1.getClass_Name() != null && m2.getClass_Name() != null) {
				rc = m1.getClass_Name().compareTo(m2.getClass_Name());
			}
			break;
		case 2:
			if (m1.getCcn() != null && m2.getCcn() != null) {
				// The ccn is compared as a number: "9" sorts before "10", which a string
				// comparison would reverse. A null on either side leaves rc at 0.
				rc = Integer.valueOf(m1.getCcn()).compareTo(Integer.valueOf(m2.getCcn()));
			}
			break;
		case 3:
			if (m1.getLineNo() != null && m2.getLineNo() != null) {
				rc = Integer.valueOf(m1.getLineNo()).compareTo(Integer.valueOf(m2.getLineNo()));
			}
			break;
		default:
			rc = 0;
		}
		// If descending order, flip the direction
		if (direction == DESCENDING) {
			// Negating gives the descending order: ccn 3 against 7 gives -1, which becomes 1, so 7
			// is listed first.
			rc = -rc;
		}
		return rc;
	}
}
