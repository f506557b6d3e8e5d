/*
 * Holds one row of the method table: four String values and a PropertyChangeSupport through which
 * each setter announces its change under the field's own name. The four-argument constructor
 * assigns fields directly without firing events, and the no-argument constructor leaves all four
 * null.
 */
package ccn.views;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class CyclometricComplexityMethodView {
    
	public String method_Name;
	public String class_Name;
	public String ccn;
	public String lineNo;
	
	/**
	 * Delivers events to listeners registered for one property name.
	 */
	public PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport (this);
	public CyclometricComplexityMethodView(){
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
	
	public CyclometricComplexityMethodView(String method_Name,String className,String Ccn,String Lineno) {
		this.method_Name = method_Name;
		this.class_Name=className;
		this.ccn=Ccn;
		this.lineNo=Lineno;
	}
		
	public String getMethod_Name() {
		return method_Name;
	}
	public void setMethod_Name(String Method_Name) {
		// The old value is read before the assignment inside the argument list runs, so listeners
		// receive old and new values; no event is sent when both are equal and non-null.
		propertyChangeSupport.firePropertyChange("method_Name", this.method_Name, this.method_Name=Method_Name);
	}	
	
	public String getClass_Name() {
		return class_Name;
	}
	public void setClass_Name(String Class_Name) {
		propertyChangeSupport.firePropertyChange("class_Name", this.class_Name, this.class_Name=Class_Name);
	}
	
	public String getCcn() {
		return ccn;
	}
	public void setCcn(String Ccn) {
		propertyChangeSupport.firePropertyChange("ccn", this.ccn, this.ccn=Ccn);
	}
	
	public String getLineNo() {
		return lineNo;
	}
	public void setLineNo(String lineNo) {
		propertyChangeSupport.firePropertyChange("lineNo", this.lineNo, this.lineNo= lineNo);
	}
}
