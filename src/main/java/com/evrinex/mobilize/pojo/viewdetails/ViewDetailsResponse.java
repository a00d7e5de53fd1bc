/*
 * Read-only holder with getters for the reply's two parts; either can be null, so a caller must
 * test which one is set.
 */
package com.evrinex.mobilize.pojo.viewdetails;

import com.evrinex.mobilize.pojo.ApiError;

/**
 * Reply to the view details call: the details on success, the server's error otherwise.
 */
public class ViewDetailsResponse {

    private ViewDetailsData data;
    private ApiError error;

    public ViewDetailsData getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
