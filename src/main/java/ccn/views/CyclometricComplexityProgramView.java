/*
 * Holds one row of the program table: four String values and a PropertyChangeSupport through which
 * every setter reports its change under the field's exact name, capitals included. The
 * four-argument constructor stores values without firing events, and the no-argument constructor
 * leaves every field null.
 */
package ccn.views;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class CyclometricComplexityProgramView {

	public String Program_Name;
	public String Total_Methods;
	public String Average_CCN;
	public String Total_CCN;
	
	/**
	 * Listeners are added and removed per property name through the two methods below.
	 */
	public PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport (this);
	public CyclometricComplexityProgramView(){
		super();
	}

	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
	}

	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(propertyName, listener);
	}
	
	public CyclometricComplexityProgramView(String Program_Name,String Total_Methods,String Average_CCN, String Total_CCN) {
		this.Program_Name = Program_Name;
		this.Total_Methods = Total_Methods;
		this.Average_CCN = Average_CCN;
		this.Total_CCN = Total_CCN;
	}
	
	public String getProgram_Name() {
		return Program_Name;
	}

	public void setProgram_Name(String Program_Name) {
		// Java evaluates arguments left to right, so the old value is captured before the
		// assignment yields the new one; PropertyChangeSupport sends nothing when both are equal
		// and non-null, for example setting the same name twice.
		propertyChangeSupport.firePropertyChange("Program_Name", this.Program_Name, this.Program_Name = Program_Name);
	}

	public String getTotal_Methods() {
		return Total_Methods;
	}

	public void setTotal_Methods(String Total_Methods) {
		propertyChangeSupport.firePropertyChange("Total_Methods", this.Total_Methods, this.Total_Methods = Total_Methods);
	}

	public String getAverage_CCN() {
		return Average_CCN;
	}

	public void setAverage_CCN(String Average_CCN) {
		propertyChangeSupport.firePropertyChange("Average_CCN", this.Average_CCN, this.Average_CCN = Average_CCN);
	}

	public String getTotal_CCN() {
		return Total_CCN;
	}

	public void setTotal_CCN(String Total_CCN) {
		propertyChangeSupport.firePropertyChange("Total_CCN", this.Total_CCN, this.Total_CCN = Total_CCN);
	}
	
	
}
