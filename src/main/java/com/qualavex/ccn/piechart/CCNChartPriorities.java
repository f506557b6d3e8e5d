/*
 * Holds the three band counts and their total, filled by CCNPercentage and CCNProgramPercentage.
 * The counts are doubles, so the percentage methods divide without integer truncation. The setters
 * never recompute total, so the caller has to set it.
 */
package com.qualavex.ccn.piechart;

/**
 * This class is to hold cyclometric complexity members to display in the pie
 * chart
 */
public class CCNChartPriorities {

	private double lowComplex;
	private double mediumComlpex;
	private double highComplex;

	private double total;

	public double getLowComplex() {
		return lowComplex;
	}

	public void setLowComplex(double lowComplex) {
		this.lowComplex = lowComplex;
	}

	public double getMediumComlpex() {
		return mediumComlpex;
	}

	public void setMediumComlpex(double mediumComlpex) {
		this.mediumComlpex = mediumComlpex;
	}

	public double getHighComplex() {
		return highComplex;
	}

	public void setHighComplex(double highComplex) {
		this.highComplex = highComplex;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

}
