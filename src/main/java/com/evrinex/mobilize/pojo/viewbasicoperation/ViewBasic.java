/*
 * Read-only envelope shared by several view calls; a caller checks error first, as data may be
 * null on failure.
 */
package com.evrinex.mobilize.pojo.viewbasicoperation;

import com.evrinex.mobilize.pojo.ApiError;

/**
 * Reply to the create, delete, rename, unfollow and disable-sharing view calls: data carries the
 * view id on success, error the server's message otherwise.
 */
public class ViewBasic {

    private Data data;
    private ApiError error;

    public Data getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
