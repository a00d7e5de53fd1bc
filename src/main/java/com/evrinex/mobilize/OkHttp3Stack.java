/*
 * Volley hands each request to executeRequest, which copies the shared OkHttp client with that
 * request's timeout and copies the URL, headers, method and body into an OkHttp request. It then
 * runs the request on the calling thread and wraps the status, headers and body stream back into
 * Volley's HttpResponse. setMethodAndBody and createBody only fill in the builder, so they don't
 * interact with the header loops.
 */
package com.evrinex.mobilize;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.evrinex.weatherlink.Environment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Volley transport that sends each request through OkHttp, using the app's base client from
 * Environment.getHttpClient() and the request's own timeout.
 */
public class OkHttp3Stack extends BaseHttpStack {

    private final OkHttpClient client;

    public OkHttp3Stack() {
        // Built once per stack, so every request derives from this client and shares its
        // connection pool and other settings.
        client = Environment.getHttpClient().build();
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        int timeoutMs = request.getTimeoutMs();
        // newBuilder leaves the base client untouched and shares its pool; all three timeouts take
        // Volley's per-request value, so 2500 ms means 2500 ms to connect and 2500 ms for each
        // read or write.
        OkHttpClient requestClient = client.newBuilder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .build();

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        // As in Volley's own stacks, the additional (cache) headers are applied last.
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        for (Map.Entry<String, String> header : additionalHeaders.entrySet()) {
            // header() replaces any earlier value of the same name, so an entry in
            // additionalHeaders overrides one from the request.
            builder.header(header.getKey(), header.getValue());
        }
        setMethodAndBody(builder, request);

        // Blocks the calling thread until the response headers arrive; the body is not read here.
        Response response = requestClient.newCall(builder.build()).execute();

        List<Header> headers = new ArrayList<>();
        Headers responseHeaders = response.headers();
        for (int i = 0; i < responseHeaders.size(); i++) {
            headers.add(new Header(responseHeaders.name(i), responseHeaders.value(i)));
        }
        ResponseBody body = response.body();
        if (body == null) {
            return new HttpResponse(response.code(), headers);
        }
        // contentLength() is -1 when the server gives no length, and the body stream is handed on
        // unread for Volley to consume.
        return new HttpResponse(response.code(), headers, (int) body.contentLength(), body.byteStream());
    }

    private static void setMethodAndBody(okhttp3.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                builder.post(createBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.PATCH:
                builder.patch(createBody(request));
                break;
            default:
                // Any Volley method with no case here, such as OPTIONS or TRACE, fails before a
                // call is made.
                throw new IllegalStateException("Unknown method type: " + request.getMethod());
        }
    }

    /**
     * The request's body with its content type; a request without a body sends an empty one.
     */
    private static RequestBody createBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // Only POST, PUT and PATCH reach here, and OkHttp needs a body for them, so a null body
        // becomes zero bytes.
        return RequestBody.create(body == null ? new byte[0] : body,
                MediaType.parse(request.getBodyContentType()));
    }
}
