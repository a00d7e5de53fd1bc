/*
 * Mutable bean whose accessors carry names different from the fields they wrap, so it can be built
 * empty and filled.
 */
package com.evrinex.mobilize.pojo.sharescreen;

/**
 * A user a view can be shared with, or who already follows it. Field names are the server's JSON
 * keys.
 */
public class ShareUser {

    /**
     * A primitive int, so an unset id reads as 0, not null.
     */
    private int iUserId;
    private String sUsername;
    private String sFirstName;
    private String sLastName;
    private String sUrl;

    /**
     * The accessors drop the field prefixes: getUserId returns iUserId and getUserName returns
     * sUsername.
     */
    public int getUserId() {
        return iUserId;
    }

    public void setUserId(int iUserId) {
        this.iUserId = iUserId;
    }

    public String getUserName() {
        return sUsername;
    }

    public void setUserName(String sUsername) {
        this.sUsername = sUsername;
    }

    public String getFirstName() {
        return sFirstName;
    }

    public void setFirstName(String sFirstName) {
        this.sFirstName = sFirstName;
    }

    public String getLastName() {
        return sLastName;
    }

    public void setLastName(String sLastName) {
        this.sLastName = sLastName;
    }

    public String getUrl() {
        return sUrl;
    }

    public void setUrl(String sUrl) {
        this.sUrl = sUrl;
    }
}
