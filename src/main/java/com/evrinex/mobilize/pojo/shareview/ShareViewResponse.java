/*
 * Read-only envelope with no setters; a caller inspects error and data, and either may be null.
 */
package com.evrinex.mobilize.pojo.shareview;

import com.evrinex.mobilize.pojo.ApiError;

/**
 * Reply to sharing a view with an existing user: the view and follower ids on success, the
 * server's error otherwise.
 */
public class ShareViewResponse {

    private Data data;
    private ApiError error;

    public Data getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
