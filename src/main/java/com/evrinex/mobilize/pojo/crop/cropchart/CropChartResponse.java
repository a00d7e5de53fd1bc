/*
 * Read-only envelope with no setters; a caller checks error and data, and either may be null.
 */
package com.evrinex.mobilize.pojo.crop.cropchart;

import com.evrinex.mobilize.pojo.ApiError;

/**
 * Reply to the crop chart call: the chart payload on success, the server's error otherwise.
 */
public class CropChartResponse {

    private Data data;
    private ApiError error;

    public Data getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
