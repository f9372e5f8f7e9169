/*
 * Plain holder of the register reply with one getter and one setter per field and no checks, so
 * every field is null until something sets it.
 */
package com.taldanix.yjj.ntv.http.account.model;

import com.taldanix.yjj.ntv.http.base.models.ResponseStatus;

/**
 * Result of AccountApi.register: the new user's id and name, the session the server opened for
 * it, and responseStatus when it was refused.
 */
public class RegisterResponse {
    private String userId;
    private String userName;
    private String sessionId;
    /**
     * Kept next to sessionId; this class only stores it and never reads it itself.
     */
    private String bearerToken;
    private ResponseStatus responseStatus;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    /**
     * Returns null unless a status was set, so callers check for null before reading its errors or
     * meta.
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }
}
