/*
 * A no-argument constructor and a getter-setter pair let an instance be built empty and then
 * filled.
 */
package com.evrinex.mobilize.pojo;

/**
 * One value put into a notification message, as stored in Firebase under the key "v".
 */
public class ReplaceValues {

	private String v;

	public String getV() {
		return v;
	}

	public void setV(String v) {
		this.v = v;
	}
}
