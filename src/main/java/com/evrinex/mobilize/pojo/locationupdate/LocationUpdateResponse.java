/*
 * Read-only holder with no setter; data stays null unless it is filled when the reply is parsed.
 */
package com.evrinex.mobilize.pojo.locationupdate;

/**
 * Reply to the view location update; data is present only when the update succeeded.
 */
public class LocationUpdateResponse {

    private Data data;

    public Data getData() {
        return data;
    }
}
