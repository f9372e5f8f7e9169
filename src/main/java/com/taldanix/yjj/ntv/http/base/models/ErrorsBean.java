package com.taldanix.yjj.ntv.http.base.models;

/**
 * One entry of ResponseStatus.errors: which field failed and why. Any of them may be null.
 */
public class ErrorsBean {
    private String errorCode;
    private String fieldName;
    private String message;

    /**
     * errorCode and message are separate strings, so a caller can branch on the code while still
     * showing message.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getFieldName() {
        return fieldName;
    }

    /**
     * No fallback text is built here; an empty or null message stays as it is.
     */
    public String getMessage() {
        return message;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
