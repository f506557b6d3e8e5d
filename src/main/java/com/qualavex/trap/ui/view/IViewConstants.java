/*
 * Shared constants: table column titles, priority icon paths with their tooltips, toolbar labels
 * and tooltips, one int column index and an error message text. It declares no methods, so code
 * reads the values by name or by implementing the interface.
 */
package com.qualavex.trap.ui.view;

/**
 * IViewConstants constants holds the column titles of all TRAP views.
 * 
 */
public interface IViewConstants {
	
	//Columns Titles
	public static final String SOURCE         = "Source"; //$NON-NLS-1$
	public static final String SOURCE_DETAILS = "SourceDetails"; //$NON-NLS-1$
	public static final String SINK           = "Sink"; //$NON-NLS-1$
	public static final String SINK_DETAILS   = "SinkDetails"; //$NON-NLS-1$
	public static final String DESCRIPTION    = "Description"; //$NON-NLS-1$
	public static final String CLASS          = "Class"; //$NON-NLS-1$
	public static final String PATTERN_TYPE   = "Pattern Type"; //$NON-NLS-1$
	public static final String PREVENT_DETAILS = "PreventDetails"; //$NON-NLS-1$
	public static final String CAUSED_DETAILS = "CausedDetails"; //$NON-NLS-1$
	public static final String CONSEQUENCES_DETAILS = "ConsequencesDetails"; //$NON-NLS-1$
	public static final String PLAT_FORMS     = "PlatForms"; //$NON-NLS-1$
	
	/**
	 * These values match the literal titles that BestPracticeEclipseView.createColumns writes out
	 * itself, except TRIGGER; that view does not read these constants, so changing one here leaves
	 * its headers as they are.
	 */
	public static final String FILE_NAME 		 = "File Name"; //$NON-NLS-1$
	public static final String RULE              = "Rule"; //$NON-NLS-1$
	public static final String RULE_SET           = "Rule Set"; //$NON-NLS-1$
	public static final String PRIORITY          = "Priority"; //$NON-NLS-1$
	public static final String GOVERNOR_LIMIT    = "Governor Limit"; //$NON-NLS-1$
	public static final String LINE_NO          = "Line No"; //$NON-NLS-1$
	public static final String TRIGGER      = "Trigger"; //$NON-NLS-1$
	/**
	 * Same text as DESCRIPTION; the two are separate constants, so changing one leaves the other
	 * unchanged.
	 */
	public static final String BP_DESCRIPTION    = "Description"; //$NON-NLS-1$
	
	/**
	 * Declared without modifiers, but an interface field is still implicitly public, static and
	 * final.
	 */
	public int LOCATIONCOL = 6;
	public static final String NOVACOP_PLUGIN = "TRAPPlugin_newpath"; //$NON-NLS-1$
	
	/**
	 * Four icon paths, one per priority, in the same P1 to P4 order as the four tooltips below.
	 */
	public static final String P1_ICON = "icons/P1.jpg"; //$NON-NLS-1$
	public static final String P2_ICON = "icons/P2.jpg"; //$NON-NLS-1$
	public static final String P3_ICON = "icons/P3.jpg"; //$NON-NLS-1$
	public static final String P4_ICON = "icons/P4.jpg"; //$NON-NLS-1$
	
	public static final String P1_ICON_TOOLTIP = "Show priority 1 violation"; //$NON-NLS-1$
	public static final String P2_ICON_TOOLTIP = "Show priority 2 violation"; //$NON-NLS-1$
	public static final String P3_ICON_TOOLTIP = "Show priority 3 violation"; //$NON-NLS-1$
	public static final String P4_ICON_TOOLTIP = "Show priority 4 violation"; //$NON-NLS-1$
	public static final String SEE_ALL_TOOLTIP_ICON = "Show all violations"; //$NON-NLS-1$
	/**
	 * This value and SHOW_PIECHART end in a trailing space, which any code comparing or joining
	 * these strings will see.
	 */
	public static final String SHOW_PIECHART_TOOLTIP = "Show violation types in a pie chart "; //$NON-NLS-1$

	public static final String SHOW_PIECHART = "Show pie chart "; //$NON-NLS-1$
	public static final String SHOW_SAVEASEXCEL_TOOLTIP = "Export to excel"; //$NON-NLS-1$
	public static final String SHOW_SAVEASPDF_TOOLTIP = "Save pie chart as pdf"; //$NON-NLS-1$

	public static final String CALCULATE_CQI = "Calculate Code Quality Index"; //$NON-NLS-1$
	public static final String SHOW_SAVE_CQI_AS_PDF_TOOLTIP = "Save CQI data as pdf"; //$NON-NLS-1$
	
	public static final String SHOW_NQI_HELP_TOOLTIP = "See how NQI is calculated"; //$NON-NLS-1$
	public static final String SHOW_NQI_HELP = "Help"; //$NON-NLS-1$
	
	/**
	 * Message text for a parse failure, kept in upper case as written.
	 */
	public static final String ERROR_VIEW_DATA="XML IS NOT WELL-FORMED DUE TO PARSER ERROR";
	

	
}
