/*
 * Pairs a long timestamp with a boxed Float, so a missing total stays null rather than 0 and must
 * be checked before unboxing.
 */
package com.evrinex.mobilize.pojo.weather.weatherchart;

/**
 * One point of the accumulated rain series; the value is null where no reading exists.
 */
public class TotalRainData {

    private long timestamp;
    private Float value;

    public long getTimestamp() {
        return timestamp;
    }

    public Float getValue() {
        return value;
    }
}
