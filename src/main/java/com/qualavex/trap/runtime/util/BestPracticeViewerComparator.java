package com.qualavex.trap.runtime.util;

import com.qualavex.trap.ui.datamodel.BestPracticeView;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

/**
 * The Class BestPracticeViewerComparator.
 */
public class BestPracticeViewerComparator extends ViewerComparator {
		
	/**
	 * Index of the column the table is sorted by; matches the case labels in compare, so 0 sorts
	 * by file name on first display.
	 */
	private int propertyindex;
	/** The Constant DESCENDING. */
	
	public static final int DESCENDING = 1;
		
	/** The direction. */
	private int direction=DESCENDING;	

	
	/**
	 * BestPracticeViewerComparator constructor
	 */
	public BestPracticeViewerComparator() {
		this.propertyindex = 0;
		direction = DESCENDING;
	}

	/**
	 * @return the direction
	 */
	public int getDirection() {
		// Maps the internal 1/0 flag to the SWT sort-direction constant a table column expects, so
		// 1 shows as down and 0 as up.
		return direction==DESCENDING? SWT.DOWN : SWT.UP;
	}
	
	/**
	 * @param column the column to set
	 */
	public void setColumn(int column) {
		if(column==this.propertyindex){
			// Clicking the current column toggles between 1 and 0; this only holds while direction
			// stays 0 or 1, since 1 - 1 = 0 and 1 - 0 = 1.
			direction= 1- direction;
		}else{
			this.propertyindex= column;
			// A different column always starts in descending order.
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
		BestPracticeView v1 = (BestPracticeView) e1;
		BestPracticeView v2 = (BestPracticeView) e2;
		// If either row is null, or either value in the chosen column is null, rc stays 0 and the
		// pair counts as equal.
		if(v1!= null && v2!= null)
		{
		switch(this.propertyindex){
			case 0://File
				if(v1.getFileName()!= null && v2.getFileName()!= null)
				rc = v1.getFileName().compareTo(v2.getFileName());
				break;
			case 1://Rule
				if(v1.getRule()!= null && v2.getRule()!= null)
				rc = v1.getRule().compareTo(v2.getRule());
				break;
			case 2://Rule set
				if(v1.getRuleSet()!= null && v2.getRuleSet()!= null)
				rc = v1.getRuleSet().compareTo(v2.getRuleSet());
				break;
			// Priority, line number and governor limit compare through their own compareTo, so the
			// order depends on those getters' types.
			case 3://Priority
				if(v1.getPriority()!= null && v2.getPriority()!= null)
				rc = v1.getPriority().compareTo(v2.getPriority());
				break;
			case 4://Line number
				if(v1.getLineNo()!= null && v2.getLineNo()!= null)
				rc = v1.getLineNo().compareTo(v2.getLineNo());
				break;
			case 5://Governer limit
				if(v1.getGovernorLimit()!= null && v2.getGovernorLimit()!= null)
				rc = v1.getGovernorLimit().compareTo(v2.getGovernorLimit());
				break;
			case 6://Trigger
				if(v1.getTrigger()!= null && v2.getTrigger()!= null)
				rc = v1.getTrigger().compareTo(v2.getTrigger());
				break;
			case 7://Description
				if(v1.getDescription()!= null && v2.getDescription()!= null)
				rc = v1.getDescription().compareTo(v2.getDescription());
				break;
			
			// An unknown column index leaves the rows unordered.
			default:
				rc = 0;
		}
		}
		
		// If descending order, flip the direction
		if(direction==DESCENDING){
			// Negating rc reverses the ascending result, so direction 1 yields descending rows.
			rc = -rc;
		}
		return rc;
	}

}
