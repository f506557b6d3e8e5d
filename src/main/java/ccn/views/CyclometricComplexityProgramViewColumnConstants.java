/*
 * Column indexes; ProgramName through TotalCCN (0 to 3) pick each program view column's title and
 * width and are passed as its sort column numbers.
 */
package ccn.views;

public class CyclometricComplexityProgramViewColumnConstants {

	public static final int category = 0;	
	public static final int violation = 1;	
	public static final int details = 2;
	public static final int code_fragment = 3;	
	public static final int location = 4;	
	public static final int pattern_id = 5;

	public static final int ProgramName = 0;	
	public static final int TotalMethods = 1;
	public static final int AverageCCN = 2;	
	public static final int TotalCCN = 3;
	public static final int LineNo = 4;	

}
