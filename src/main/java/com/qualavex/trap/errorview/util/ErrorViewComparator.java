package com.qualavex.trap.errorview.util;

import com.qualavex.trap.errorview.model.NovaCopError;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

/**
 * Sorts the error rows by column 0 file name or 1 description, in the scheme of the other
 * comparators: a new column starts descending, the same column again toggles the direction.
 */
public class ErrorViewComparator extends ViewerComparator {

	/**
	 * Kept at 1 so that 1 - direction toggles between 1 and 0.
	 */
	public static final int DESCENDING = 1;
	private int propertyindex = 0;
	private int direction = DESCENDING;

	public int getDirection() {
		// Turns the toggle into the SWT arrow shown on the column header.
		return direction == DESCENDING ? SWT.DOWN : SWT.UP;
	}

	public void setColumn(int column) {
		if (column == this.propertyindex) {
			direction = 1 - direction;
		} else {
			this.propertyindex = column;
			direction = DESCENDING;
		}
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		int rc = 0;
		NovaCopError v1 = (NovaCopError) e1;
		NovaCopError v2 = (NovaCopError) e2;
		// A null row or null value leaves rc at 0, so such rows count as equal to every other row.
		if (v1 != null && v2 != null) {
			switch (this.propertyindex) {
			case 0:
				if (v1.getFileName() != null && v2.getFileName() != null)
					rc = v1.getFileName().compareTo(v2.getFileName());
				break;
			case 1:
				if (v1.getDescription() != null && v2.getDescription() != null)
					rc = v1.getDescription().compareTo(v2.getDescription());
				break;
			default:
				rc = 0;
			}
		}
		// The direction is applied last, so descending simply reverses the natural string order.
		if (direction == DESCENDING) {
			rc = -rc;
		}
		return rc;
	}
}
