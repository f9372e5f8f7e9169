/*
 * Plain pair of a found flag and a value; it has no setters, and ApiClient.get builds it with
 * success true exactly when data is non-null.
 */
package com.taldanix.yjj.ntv.general.data;

/**
 * What ApiClient hands back for a key: whether a value was found, and the value.
 */
public class ApiResponse<T> {
    private boolean success;
    private T data;

    public ApiResponse(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean hasData() {
        return data != null;
    }

    public T getData() {
        return data;
    }
}
