package com.qualavex.trap.parser.taint.best.practices;

/**
 * One violation element of the TRAPBestPractices document; it carries no bound values.
 */
public class Violation {
}
