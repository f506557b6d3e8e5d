/*
 * Column indexes; methodName through lineNo (0 to 3) pick each column's title and width in the
 * method view and double as its sort column numbers.
 */
package ccn.views;

public class CyclometricComplexityMethodViewColumnConstants {

	public static final int category = 0;	
	public static final int violation = 1;	
	public static final int details = 2;
	public static final int code_fragment = 3;	
	public static final int location = 4;	
	public static final int pattern_id = 5;
	
	public static final int methodName = 0;	
	public static final int className = 1;	
	public static final int ccn = 2;
	public static final int lineNo = 3;	
}
