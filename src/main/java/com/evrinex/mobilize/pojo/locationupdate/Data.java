/*
 * Holds a nullable view id exposed through a plain getter and setter.
 */
package com.evrinex.mobilize.pojo.locationupdate;

public class Data {

    private Integer iViewId;

    public Integer getIViewId() {
        return iViewId;
    }

    public void setIViewId(Integer iViewId) {
        this.iViewId = iViewId;
    }

}
