/*
 * Read-only envelope with FrostData and ApiError and no setters; a caller inspects error and data,
 * and either may be null.
 */
package com.evrinex.mobilize.pojo.frost.frostchart;

import com.evrinex.mobilize.pojo.ApiError;

/**
 * Reply to the frost chart call: the chart payload on success, the server's error otherwise.
 */
public class FrostChartResponse {

    private FrostData data;
    private ApiError error;

    public FrostData getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
