/*
 * Sends form-style HTTP calls with Basic authentication through Volley and hands the parsed JSON
 * to an ApiCallback. All instances share one lazily created RequestQueue backed by OkHttp3Stack.
 * Replies are expected to be JSON objects with an integer status and an optional error object. An
 * auth failure triggers a logout instead of a callback.
 */
package com.evrinex.mobilize.services;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evrinex.login.preferences.LoginPreferences;
import com.evrinex.mobilize.OkHttp3Stack;
import com.evrinex.mobilize.R;
import com.evrinex.mobilize.pojo.ApiError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Credentials;

import org.json.JSONException;
import org.json.JSONObject;

public class MobilizeApi {

    private static final int SOCKET_TIMEOUT = 15000;
    private final Context context;

    private static RequestQueue sharedRequestQueue;

    public MobilizeApi(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one queue. It is built on the
     * application instance rather than the constructor's context, so it must not run before the
     * application's onCreate has set that instance.
     */
    private static synchronized RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(MobilizeApplication.getInstance(), new OkHttp3Stack());
        }
        return sharedRequestQueue;
    }

    public void makeApiCallWithBA(final int requestMethod, String requestUrl,
                                  final Map<String, String> params, final ApiCallback callback) {
        // One RequestQueue is shared by all calls.
        RequestQueue requestQueue = getRequestQueue();
        Response.Listener<String> onResponseRegister = (String response) -> {
            // A reply that is not JSON, or that lacks an integer status, throws JSONException,
            // which is only printed, so the callback is never called. A null reply is dropped the
            // same way.
            if (response != null) {
                try {
                    JSONObject res = new JSONObject(response);
                    int status = res.getInt("status");
                    JSONObject error = res.optJSONObject("error");
                    ApiError apiError;
                    // Without an error object, a fresh ApiError is still passed, so callers never
                    // receive null here.
                    if (error == null) {
                        apiError = new ApiError();
                        apiError.setErrorMessage();
                    } else {
                        apiError = new Gson().fromJson(error.toString(), ApiError.class);
                    }
                    callback.onDataLoad(status, res, apiError);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener onErrorRegister = error -> {
            // AuthFailureError logs the user out and gives the callback nothing. A timeout or an
            // empty message maps to a localized string, and any other error passes the Volley
            // message through.
            if (error instanceof AuthFailureError) {
                MobilizeApplication.getInstance().getApiService().logout();
            } else if (error instanceof TimeoutError) {
                callback.onErrorResponse(this.context.getString(R.string.common_timeout));
            } else if (TextUtils.isEmpty(error.getMessage())) {
                callback.onErrorResponse(this.context.getString(R.string.dm_service_error));
            } else {
                callback.onErrorResponse(error.getMessage());
            }
        };

        StringRequest registerRequest = new StringRequest(requestMethod, requestUrl,
                onResponseRegister,
                onErrorRegister) {

            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Only the Authorization header is sent. The credentials are read from
                // LoginPreferences each time Volley asks for headers.
                HashMap<String, String> auth = new HashMap<>();
                auth.put("Authorization",
                        Credentials.basic(
                                LoginPreferences.INSTANCE.getUserName(MobilizeApplication.getInstance()),
                                LoginPreferences.INSTANCE.getPassword(MobilizeApplication.getInstance()))
                );
                return auth;
            }
        };

        // Starts with a 15000 ms timeout and Volley's default retry count. Each retry grows the
        // timeout by the current timeout times the default multiplier.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
                SOCKET_TIMEOUT,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        registerRequest.setRetryPolicy(defaultRetryPolicy);
        requestQueue.add(registerRequest);
    }

}
