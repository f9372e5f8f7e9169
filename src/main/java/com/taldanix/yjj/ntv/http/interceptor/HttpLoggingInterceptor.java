/*
 * OkHttp interceptor that logs around chain.proceed and returns the response untouched, so calls
 * behave the same with logging on or off. intercept writes the request lines, times the proceed
 * call, then writes the status line and, for text bodies, a copy taken with peekBody.
 */
package com.taldanix.yjj.ntv.http.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes each request and its response to the logger: the request's method, URL and headers (not
 * its body, which carries passwords and card numbers), then the status, the time taken and a text
 * response body. Every line starts with the tag. With no logger nothing is written.
 */
public class HttpLoggingInterceptor implements Interceptor {
    /**
     * Response bodies are shown up to this many bytes.
     */
    private static final long MAX_BODY = 64 * 1024;

    private final String tag;
    private final ILogger logger;

    public HttpLoggingInterceptor(String tag, ILogger logger) {
        this.tag = tag;
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (logger == null) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        // Headers.toString yields one "name: value" line per header, so all headers go out as a
        // single multi-line message.
        log(request.headers().toString());
        // Timing covers only proceed, which includes the network round trip and every interceptor
        // after this one.
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            // The failure is logged and then rethrown, so callers still get the same IOException.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // response.request() is the request that produced this response, which after a redirect
        // can differ from the first URL.
        log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + tookMs + "ms)");
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            // peekBody copies at most MAX_BODY bytes and leaves the body unread for the caller; a
            // 100 KB JSON reply logs only its first 65536 bytes.
            log(response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    /**
     * A null type is not text; matching is by substring, so text/html, application/json and
     * application/problem+json pass while image/png does not.
     */
    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private void log(String message) {
        logger.log(tag + " " + message);
    }
}
