/*
 * Sorts VulnerabilityView rows in a JFace viewer by one of eleven columns, indexes 0 to 10, each
 * using compareTo on one field. setColumn picks the column and flips or resets the direction.
 * getDirection turns that direction into an SWT sort flag. compare reads both fields on every
 * call, so a new order shows only after setColumn and a viewer refresh.
 */
package com.qualavex.trap.runtime.util;

import com.qualavex.trap.ui.datamodel.VulnerabilityView;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

/**
 * The Class TrapViewerCompartor.
 */
public class TrapViewerCompartor extends ViewerComparator {
		
	/**
	 * Column index for compare. Any value outside 0 to 10 reaches the default case and makes every
	 * pair equal.
	 */
	private int propertyindex;
	/** The Constant DESCENDING. */
	
	public static final int DESCENDING = 1;
		
	/** The direction. */
	private int direction=DESCENDING;	

	
	/**
	 * TrapViewerCompartor constructor
	 */
	public TrapViewerCompartor() {
		// Starts on column 0, sorted descending.
		this.propertyindex = 0;
		direction = DESCENDING;
	}

	/**
	 * @return the direction
	 */
	public int getDirection() {
		// Only 1 maps to SWT.DOWN. The 0 produced by a toggle maps to SWT.UP.
		return direction==DESCENDING? SWT.DOWN : SWT.UP;
	}
	
	/**
	 * @param column the column to set
	 */
	public void setColumn(int column) {
		if(column==this.propertyindex){
			// 1 - direction flips between 1 and 0. Descending (1) becomes 0, ascending, and a
			// second click on the same column gives 1 again.
			direction= 1- direction;
		}else{
			// Switching to a different column always restarts it descending.
			this.propertyindex= column;
			direction = DESCENDING;
		}
	}

	/**
	 * compare method
	 * @param viewer Object
	 * @param e1 Object
	 * @param e2 Object
	 * @return Integer
	 */
	public int compare(Viewer viewer, Object e1, Object e2) {
		int rc = 0;
		// An element of any other type makes these casts throw ClassCastException.
		VulnerabilityView v1 = (VulnerabilityView) e1;
		VulnerabilityView v2 = (VulnerabilityView) e2;
		// If either element is null, rc stays 0 and the pair counts as equal.
		if(v1!= null && v2!= null)
		{
		switch(this.propertyindex){
			case 0:
				// In each case, if either field is null the compare is skipped and rc stays 0, so
				// that pair ties.
				if(v1.getPatternID()!= null && v2.getPatternID()!= null)
				rc = v1.getPatternID().compareTo(v2.getPatternID());
				break;
			case 1:
				if(v1.getPatternName()!= null && v2.getPatternName()!= null)
				rc = v1.getPatternName().compareTo(v2.getPatternName());
				break;
			case 2:
				if(v1.getType()!= null && v2.getType()!= null)
				rc = v1.getType().compareTo(v2.getType());
				break;
			case 3:
				if(v1.getAttack()!= null && v2.getAttack()!= null)
				rc = v1.getAttack().compareTo(v2.getAttack());
				break;
			case 4:
				if(v1.getSource()!= null && v2.getSource()!= null)
				rc = v1.getSource().compareTo(v2.getSource());
				break;
			case 5:
				if(v1.getSink()!= null && v2.getSink()!= null)
				rc = v1.getSink().compareTo(v2.getSink());
				break;
			case 6:
				if(v1.getTatintstrings()!= null && v2.getTatintstrings()!= null)
				rc = v1.getTatintstrings().compareTo(v2.getTatintstrings());
				break;
			case 7:
				if(v1.getPreventdetails()!= null && v2.getPreventdetails()!= null)
				rc = v1.getPreventdetails().compareTo(v2.getPreventdetails());
				break;
			case 8:
				if(v1.getCausedetails()!= null && v2.getCausedetails()!= null)
				rc = v1.getCausedetails().compareTo(v2.getCausedetails());
				break;
			case 9:
				if(v1.getConsequencesDetails()!= null && v2.getConsequencesDetails()!= null)
				rc = v1.getConsequencesDetails().compareTo(v2.getConsequencesDetails());
				break;
			case 10:
				if(v1.getPlatforms()!= null && v2.getPlatforms()!= null)
				rc = v1.getPlatforms().compareTo(v2.getPlatforms());
				break;
			default:
				rc = 0;
		}
		}
		
		// If descending order, flip the direction
		if(direction==DESCENDING){
			// For descending, the result is negated. For example, compareTo returns 3 for "b"
			// versus "a"; negated to -3, it puts "b" first.
			rc = -rc;
		}
		return rc;
	}

}
