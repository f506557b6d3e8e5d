/*
 * Holds the display text shared by both complexity views: column headers for the method table and
 * the program table, plus tooltip and label strings for their toolbar actions.
 */
package ccn.views;

public interface IViewConstants {
	public static final String METHOD_NAME = "Method Name";
	public static final String CLASS_NAME = "Class Name";
	public static final String CCN = "CCN";
	public static final String LINENO = "LineNo";

	/**
	 * Same text as CLASS_NAME; it heads the program view's first column, whose cells show the
	 * program name.
	 */
	public static final String CLASS_NAMEP = "Class Name";
	public static final String TOTAL_METHODS = "Total Methods";
	public static final String AVERAGE_CCN = "Average CCN";
	public static final String TOTAL_CCN = "Total CCN";

	/**
	 * The tooltips split CCN into three bands, 1 to 10, 11 to 20, and 21 or more; the program-view
	 * variants apply the same bands to the average CCN.
	 */
	public static final String P1_ICON_TOOLTIP_FOR_METHOD_VIEW = "Show CCN - Low (1-10)";
	public static final String P2_ICON_TOOLTIP_FOR_METHOD_VIEW = "Show CCN - Medium (11-20)";
	public static final String P3_ICON_TOOLTIP_FOR_METHOD_VIEW = "Show CCN - High (>=21)";
	public static final String P1_ICON_TOOLTIP_FOR_PROGRAM_VIEW = "Show Average CCN - Low (1-10)";
	public static final String P2_ICON_TOOLTIP_FOR_PROGRAM_VIEW = "Show Average CCN - Medium (11-20)";
	public static final String P3_ICON_TOOLTIP_FOR_PROGRAM_VIEW = "Show Average CCN - High (>=21)";
	public static final String SEE_ALL_TOOLTIP_ICON="Show all Complex Methods";
	
	public static final String SHOW_PIECHART_TOOLTIP = "Show all Complex Methods in a pie chart ";
	public static final String SHOW_PIECHART = "Show pie chart ";
	
	public static final String SHOW_SAVEASEXCEL_TOOLTIP="Export to excel";
	public static final String SHOW_SAVEASPDF_TOOLTIP="Save pie chart as pdf";
	
	
	public static final String CALCULATE_CQI = "Calculate Code Quality Index";
	public static final String SHOW_SAVE_CQI_AS_PDF_TOOLTIP = "Save CQI data as pdf";
	
	public static final String NOVACOP_PLUGIN ="TRAPPlugin_newpath";
	public static final String SHOW_NQI_HELP_TOOLTIP ="See how NQI is calculated";
	public static final String SHOW_NQI_HELP ="Help";
	
	
}
