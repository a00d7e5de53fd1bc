/*
 * Carries a single view id, an int that is 0 until set.
 */
package com.evrinex.mobilize.pojo.viewbasicoperation;

public class Data {

    private int iViewId;

    public int getViewId() {
        return iViewId;
    }

    public void setViewId(int iViewId) {
        this.iViewId = iViewId;
    }
}
