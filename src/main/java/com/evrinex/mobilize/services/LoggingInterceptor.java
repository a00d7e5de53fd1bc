/*
 * Sits in the OkHttp chain after the request is sent and turns failures into log entries. For HTTP
 * errors it uses the status message. For successful replies it looks for an error object in the
 * JSON body without consuming that body.
 */
package com.evrinex.mobilize.services;

import android.text.TextUtils;

import com.evrinex.mobilize.pojo.BaseResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Inspects each reply and reports failed calls through LoggingService, skipping 401s.
 * setLoggingService must run before the first logged failure, or intercept throws.
 */
class LoggingInterceptor implements Interceptor {

    private final Gson gson;
    private LoggingService loggingService;

    LoggingInterceptor(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String message = null;

        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    BufferedSource source = response.body().source();
                    source.request(Long.MAX_VALUE); // request the entire response body.
                    Buffer buffer = source.buffer();
                    // Reading a clone leaves the buffered body intact, so it can still be parsed
                    // further down the chain.
                    String responseData = buffer.clone().readUtf8();
                    // An empty body parses to null. The exception that follows, like one from
                    // malformed JSON, is caught, so such replies log nothing.
                    BaseResponse baseResponse = gson.fromJson(responseData, BaseResponse.class);
                    if (baseResponse.getError() != null) {
                        message = baseResponse.getError().getErrorMessage();
                    }
                } catch (Exception e) {
                }
            }
        } else {
            message = response.message();
        }

        // For example, a 404 with the message Not Found logs "Request failed with url (...) and
        // error message: Not Found".
        if (response.code() != 401 && !TextUtils.isEmpty(message)) {
            message = "Request failed with url (" + chain.request().url().toString()
                    + ") and error message: " + message;
            loggingService.logError(message);
        }
        return response;
    }

    public void setLoggingService(LoggingService loggingService) {
        this.loggingService = loggingService;
    }
}
