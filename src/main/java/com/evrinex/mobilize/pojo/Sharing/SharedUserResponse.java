/*
 * Read-only holder: data has no setter, and getData returns the stored list itself.
 */
package com.evrinex.mobilize.pojo.Sharing;

import java.util.List;

/**
 * Reply to the shared users call: one entry per user, with the views shared with that user.
 */
public class SharedUserResponse {

	private List<Data> data;

	public List<Data> getData() {
		return data;
	}
}
