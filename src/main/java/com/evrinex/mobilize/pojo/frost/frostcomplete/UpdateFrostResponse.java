/*
 * Read-only envelope with no setters; a caller checks error first, as data may be null on failure.
 */
package com.evrinex.mobilize.pojo.frost.frostcomplete;

import com.evrinex.mobilize.pojo.ApiError;

/**
 * Reply to the frost report update: the setting id on success, the server's error otherwise.
 */
public class UpdateFrostResponse {

    private Data data;
    private ApiError error;

    public Data getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
