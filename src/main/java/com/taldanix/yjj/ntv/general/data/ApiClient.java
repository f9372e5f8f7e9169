/*
 * Process-wide key/value store that keeps each value as a Gson JSON string. getInstance lazily
 * builds the single instance under a lock. put writes or removes a value; get wraps one lookup in
 * a one-item Observable, and load and getCache simply call get.
 */
package com.taldanix.yjj.ntv.general.data;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * Cache of server data by key (see CacheKeys), held as JSON for as long as the process lives.
 * put stores a value; get, load and getCache read it back as a new object of the asked class.
 */
public class ApiClient {
    private static ApiClient instance;

    /**
     * ConcurrentHashMap allows neither null keys nor null values, so put removes the key for null
     * data instead of storing it.
     */
    private final Map<String, String> cache = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public void put(String key, Object data) {
        if (data == null) {
            cache.remove(key);
        } else {
            cache.put(key, gson.toJson(data));
        }
    }

    /**
     * Emits one ApiResponse: successful with the value when the key is cached, unsuccessful with
     * no data when it is not.
     */
    public <T> Observable<ApiResponse<T>> get(String key, Class<T> cls) {
        String json = cache.get(key);
        // A missing key yields null data and success false; with Observable.just the lookup runs
        // now, so a later put is not seen by this Observable.
        T data = json == null ? null : gson.fromJson(json, cls);
        return Observable.just(new ApiResponse<T>(data != null, data));
    }

    public <T> Observable<ApiResponse<T>> load(String key, Class<T> cls) {
        return get(key, cls);
    }

    public <T> Observable<ApiResponse<T>> getCache(String key, Class<T> cls) {
        return get(key, cls);
    }
}
