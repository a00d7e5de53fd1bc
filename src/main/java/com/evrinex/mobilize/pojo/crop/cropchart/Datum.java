/*
 * A chart point whose value alone can be replaced, through setValue.
 */
package com.evrinex.mobilize.pojo.crop.cropchart;

/**
 * One point of the crop chart series: a timestamp and its value.
 */
public class Datum {

    /**
     * A primitive long, so a missing timestamp reads as 0.
     */
    private long timestamp;
    private Float value;

    public long getTimestamp() {
        return timestamp;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
