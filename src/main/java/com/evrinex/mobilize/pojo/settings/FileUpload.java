/*
 * Read-only envelope: data is a plain String rather than a nested object, and either field may be
 * null.
 */
package com.evrinex.mobilize.pojo.settings;

import com.evrinex.mobilize.pojo.ApiError;

/**
 * Reply to the profile image upload: data is the url of the stored image, error the server's
 * message when the upload failed.
 */
public class FileUpload {

    private String data;
    private ApiError error;

    public String getData() {
        return data;
    }

    public ApiError getError() {
        return error;
    }
}
