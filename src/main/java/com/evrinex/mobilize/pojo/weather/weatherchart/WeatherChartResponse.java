/*
 * Read-only holder for the chart reply; getData and getError can each return null, so a caller
 * tests which part is set before reading the series.
 */
package com.evrinex.mobilize.pojo.weather.weatherchart;

import com.evrinex.mobilize.pojo.ApiError;

/**
 * Reply to the weather chart call: the chart series on success, the server's error otherwise.
 */
public class WeatherChartResponse {

    private Data data;
    private ApiError error;

    public Data getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
