/*
 * Defines the string ids for taint source, taint sink and best-practice markers, with one
 * best-practice id for each priority P1 to P5. It also holds the matching priority labels and
 * three distinct int caller codes, 1 to 3.
 */
package com.qualavex.trap.runtime.util;

public class MarkerConstants {
	public static final String TRAP_SOURCE_MARKER = "trap.taint_source_markers";
	
	public static final String TRAP_SINK_MARKER = "trap.taint_sink_markers";
	
	public static final String TRAP_BEST_PRACTICES_MARKER = "trap.best_practices_markers";
	/**
	 * Each priority marker id is the general best-practice id plus a suffix, and that suffix
	 * equals the matching label below. For example, the P2 id ends with "_P2", the same text as
	 * BEST_PRACTICE_VIOLATION_P2.
	 */
	public static final String TRAP_BEST_PRACTICE_P1_MARKER = "trap.best_practices_markers_P1";
	public static final String TRAP_BEST_PRACTICE_P2_MARKER = "trap.best_practices_markers_P2";
	public static final String TRAP_BEST_PRACTICE_P3_MARKER = "trap.best_practices_markers_P3";
	public static final String TRAP_BEST_PRACTICE_P4_MARKER = "trap.best_practices_markers_P4";
	public static final String TRAP_BEST_PRACTICE_P5_MARKER = "trap.best_practices_markers_P5";
	
	public static final String BEST_PRACTICE_VIOLATION_P1 = "P1";
	public static final String BEST_PRACTICE_VIOLATION_P2 = "P2";
	public static final String BEST_PRACTICE_VIOLATION_P3 = "P3";
	public static final String BEST_PRACTICE_VIOLATION_P4 = "P4";
	public static final String BEST_PRACTICE_VIOLATION_P5 = "P5";
	
	/**
	 * The caller codes are plain distinct ints, so they can be compared with == or used in a
	 * switch.
	 */
	public static final int TAINT_CALLER = 1;
	public static final int BEST_PRACTICE_CALLER = 2;
	public static final int ALL_CLEAR_CALLER = 3;
}
