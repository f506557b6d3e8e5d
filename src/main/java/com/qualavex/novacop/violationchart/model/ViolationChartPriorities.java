/*
 * Mutable holder for four per-priority violation counts and their total, filled through setters
 * and read back through getters. Nothing ties the total to the four counts, so a caller has to set
 * it explicitly, and every field starts at 0.0.
 */
package com.qualavex.novacop.violationchart.model;

public class ViolationChartPriorities {

	private double priority1;	
	private double priority2;	
	private double priority3;
	private double priority4;		
	private double totalViolations;		
	public double getPriority1() {
		return priority1;
	}
	public void setPriority1(double priority1) {
		this.priority1 = priority1;
	}
	public double getPriority2() {
		return priority2;
	}
	public void setPriority2(double priority2) {
		this.priority2 = priority2;
	}
	public double getPriority3() {
		return priority3;
	}
	public void setPriority3(double priority3) {
		this.priority3 = priority3;
	}
	public double getPriority4() {
		return priority4;
	}
	public void setPriority4(double priority4) {
		this.priority4 = priority4;
	}
	public double getTotalViolations() {
		return totalViolations;
	}
	public void setTotalViolations(double totalViolations) {
		this.totalViolations = totalViolations;
	}
}
