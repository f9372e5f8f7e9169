/*
 * Single-method sink taking each log line as one string.
 */
package com.taldanix.yjj.ntv.http.interceptor;

/**
 * Receives each line that HttpLoggingInterceptor writes.
 */
public interface ILogger {
    void log(String logStr);
}
