/*
 * Read-only chart point: the primitive timestamp is 0 when unset, while value stays a nullable
 * Float.
 */
package com.evrinex.mobilize.pojo.frost.frostchart;

/**
 * One point of the frost chart series; the value is null where no reading exists.
 */
public class Datum {

    private long timestamp;
    private Float value;

    public long getTimestamp() {
        return timestamp;
    }

    public Float getValue() {
        return value;
    }
}
