/*
 * Holds a single int unit type id, which defaults to 0, with a getter and setter.
 */
package com.evrinex.mobilize.pojo.preferences;

public class Data {

    private int unitTypeId;

    public int getUnitTypeId() {
        return unitTypeId;
    }

    public void setUnitTypeId(int unitTypeId) {
        this.unitTypeId = unitTypeId;
    }
}
