/*
 * Holds a view id together with a follower user id; both are plain ints that stay 0 until their
 * setters are called.
 */
package com.evrinex.mobilize.pojo.shareview;

public class Data {
    private int iViewId;

    private int iFollowerUserId;

    public int getViewId() {
        return iViewId;
    }

    public void setViewId(int iViewId) {
        this.iViewId = iViewId;
    }

    public int getFollowerUserId() {
        return iFollowerUserId;
    }

    public void setFollowerUserId(int iFollowerUserId) {
        this.iFollowerUserId = iFollowerUserId;
    }
}
