/*
 * Callback contract for API calls: parsed status, JSON body and error, or a failure message.
 */
package com.evrinex.mobilize.services;

import com.evrinex.mobilize.pojo.ApiError;

import org.json.JSONObject;

public interface ApiCallback {

    void onDataLoad(int statusCode, JSONObject data, ApiError apiError);

    void onErrorResponse(String message);
}
