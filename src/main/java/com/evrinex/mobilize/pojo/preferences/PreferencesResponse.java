/*
 * Read-only holder: there is no setter, only a getter for the parsed data.
 */
package com.evrinex.mobilize.pojo.preferences;

/**
 * Reply to a unit preference change; data echoes the unit type id the server stored.
 */
public class PreferencesResponse {

    private Data data;

    public Data getData() {
        return data;
    }
}
