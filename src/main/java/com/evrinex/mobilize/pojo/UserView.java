/*
 * Plain holder for a view entry: names, a timestamp, counts, a user type, a report flag and a map
 * of notifications keyed by id, with no parcel support. listNotificationIds and listNotifications
 * turn that map into fresh lists.
 */
package com.evrinex.mobilize.pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserView {
	
	private String view, cn, vn, userType;
	private long ts;
	private int c, uid;
	/**
	 * Starts at -1 rather than the int default 0, so an untouched object can be told apart from
	 * one set to position 0.
	 */
	private int positionClicked=-1;
	private boolean hasReports;
	private HashMap<String, ViewNotification> n;

	public String getView() {
		return view;
	}

	public void setView(String view) {
		this.view = view;
	}

	public int getC() {
		return c;
	}

	public void setC(int c) {
		this.c = c;
	}

	public int getPositionClicked() {
		return positionClicked;
	}

	public void setPositionClicked(int positionClicked) {
		this.positionClicked = positionClicked;
	}

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getVn() {
		return vn;
	}

	public void setVn(String vn) {
		this.vn = vn;
	}

	public HashMap<String, ViewNotification> getN() {
		return n;
	}


	public void setN(HashMap<String, ViewNotification> n) {
		this.n = n;
	}

	/**
	 * Returns null, not an empty list, when no map has been set, so callers must check. A new list
	 * is built, so changing it leaves the map alone.
	 */
	public List<String> listNotificationIds() {
		if (n != null) {
			return new ArrayList<>(n.keySet());
		} else {
			return null;
		}
	}

	/**
	 * Follows the same null rule as listNotificationIds; the values come in HashMap iteration
	 * order, which is unspecified.
	 */
	public List<ViewNotification> listNotifications() {
		if (n != null) {
			return new ArrayList<>(n.values());
		} else {
			return null;
		}
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public boolean isHasReports() {
		return hasReports;
	}

	public void setHasReports(boolean hasReports) {
		this.hasReports = hasReports;
	}

	/**
	 * Leaves out view, c, userType, positionClicked and hasReports.
	 */
	@Override
	public String toString() {
		return "UserView{" +
				"cn='" + cn + '\'' +
				", ts=" + ts +
				", uid=" + uid +
				", vn='" + vn + '\'' +
				", n=" + n +
				'}';
	}
}
