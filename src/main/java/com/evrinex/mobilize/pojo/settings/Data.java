/*
 * Mutable bean with a getter and a setter for every field, so it can be built empty and filled
 * field by field. No field is checked or converted here; each accessor passes its value through
 * unchanged.
 */
package com.evrinex.mobilize.pojo.settings;

/**
 * One gateway of the user's device list, with the names of the views that use it. Dates are kept
 * as the server's text.
 */
public class Data {

    /**
     * The gateway id is kept as text, so a null or non-numeric id is stored as given.
     */
    private String iGatewayId;
    private String deviceName;
    private String deviceDesc;
    private String type;
    private String service;
    private String expires;
    private String lastUpdated;
    /**
     * May be null, and it is an array rather than a list, so its length is fixed once it is set.
     */
    private String[] views;

    public String getIGatewayId() {
        return iGatewayId;
    }

    public void setIGatewayId(String iGatewayId) {
        this.iGatewayId = iGatewayId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceDesc() {
        return deviceDesc;
    }

    public void setDeviceDesc(String deviceDesc) {
        this.deviceDesc = deviceDesc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Returns the stored array itself, so changes to its elements show here.
     */
    public String[] getViews() {
        return views;
    }

    /**
     * Stores the caller's array without copying, so later edits the caller makes to its elements
     * show through getViews.
     */
    public void setViews(String[] views) {
        this.views = views;
    }
}
