/*
 * Bean for an error status: error code, message, stack trace text, a list of ErrorsBean entries, a
 * MetaBean and a __type string, each read and replaced directly through its accessor pair with no
 * validation.
 */
package com.taldanix.yjj.ntv.http.base.models;

import java.util.List;

public class ResponseStatus {
    private String __type;
    private String errorCode;
    /**
     * Null until setErrors is called; the getter returns the stored list itself.
     */
    private List<ErrorsBean> errors;
    private String message;
    private MetaBean meta;
    /**
     * Kept as plain text, not as a Throwable.
     */
    private String stackTrace;

    public String getErrorCode() {
        return this.errorCode;
    }

    public List<ErrorsBean> getErrors() {
        return this.errors;
    }

    public String getMessage() {
        return this.message;
    }

    public MetaBean getMeta() {
        return this.meta;
    }

    public String getStackTrace() {
        return this.stackTrace;
    }

    public String get__type() {
        return this.__type;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrors(List<ErrorsBean> errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }
}
