/*
 * Mutable bean with getters and setters for s, i and r, so it can be built empty and filled field
 * by field.
 */
package com.evrinex.mobilize.pojo;

import java.util.ArrayList;

/**
 * One notification of a view, as stored under the view's "n" map in Firebase: s is its severity
 * (0 = none), i its icon text and r the values put into its message.
 */
public class ViewNotification {

	/**
	 * Being an int, s is 0 when never set, which counts as no severity.
	 */
	private int s;
	private String i;
	private ArrayList<ReplaceValues> r;

	public int getS() {
		return s;
	}

	public void setS(int s) {
		this.s = s;
	}

	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}

	public ArrayList<ReplaceValues> getR() {
		return r;
	}

	public void setR(ArrayList<ReplaceValues> r) {
		this.r = r;
	}
}
