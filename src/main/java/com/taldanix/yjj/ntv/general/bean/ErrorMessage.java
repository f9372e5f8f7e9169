/*
 * Plain bean whose fields mirror a server reply: user and session values at the top level, plus a
 * nested ResponseStatusBean with an error code, message, error list and stack trace. Every field
 * starts as null and is only stored and returned by its accessors.
 */
package com.taldanix.yjj.ntv.general.bean;

import java.util.List;

/**
 * the login/register details return from the server.
 *
 */

 public class ErrorMessage {

    private String bearerToken;
    private String displayName;
    /**
     * meta is Object here but String inside ResponseStatusBean, so the same name holds different
     * types at the two levels. Callers must cast the top-level value.
     */
    private Object meta;
    private String referrerUrl;
    /**
     * Callers reading an error must null-check this wrapper before calling getErrorCode or
     * getMessage on it.
     */
    private ResponseStatusBean responseStatus;
    private String sessionId;
    private String userId;
    private String userName;

    public String getBearerToken() {
        return bearerToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Object getMeta() {
        return meta;
    }

    public String getReferrerUrl() {
        return referrerUrl;
    }

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setMeta(Object meta) {
        this.meta = meta;
    }

    public void setReferrerUrl(String referrerUrl) {
        this.referrerUrl = referrerUrl;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Status block carried inside the reply. Its accessors hold values without any parsing or
     * validation.
     */
    public static class ResponseStatusBean {
        /**
         * The field name and its accessors keep the leading underscores as they stand. Renaming
         * the field changes the key that any name-based mapping uses to fill it.
         */
        private String __type;
        private String errorCode;
        /**
         * Typed as List<?>, so the element type is unknown here and callers must cast each entry
         * they read.
         */
        private List<?> errors;
        private String stackTrace;
        private String message;
        private String meta;

        public String getErrorCode() {
            return errorCode;
        }

        public List<?> getErrors() {
            return errors;
        }

        public String getMessage() {
            return message;
        }

        public String getMeta() {
            return meta;
        }


        public String getStackTrace() {
            return stackTrace;
        }

        public String get__type() {
            return __type;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrors(List<?> errors) {
            this.errors = errors;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMeta(String meta) {
            this.meta = meta;
        }

        public void setStackTrace(String stackTrace) {
            this.stackTrace = stackTrace;
        }

        public void set__type(String __type) {
            this.__type = __type;
        }
    }
}
