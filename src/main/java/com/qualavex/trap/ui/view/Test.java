/*
 * Holds only an empty main method, which does nothing when run.
 */
package com.qualavex.trap.ui.view;

public class Test {
	
	public static void main(String[] args)
	{
	}

}
