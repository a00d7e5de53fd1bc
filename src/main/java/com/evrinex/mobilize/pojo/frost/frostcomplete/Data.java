/*
 * Wraps a single int frost setting id, which stays 0 if never set.
 */
package com.evrinex.mobilize.pojo.frost.frostcomplete;

public class Data {

    private int iFrostSettingId;

    public int getiFrostSettingId() {
        return iFrostSettingId;
    }

    public void setiFrostSettingId(int iFrostSettingId) {
        this.iFrostSettingId = iFrostSettingId;
    }

}
