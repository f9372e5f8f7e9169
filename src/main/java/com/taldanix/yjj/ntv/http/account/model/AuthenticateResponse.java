/*
 * Models the login reply that AccountApi.login decodes: user identity, bearer token, session and
 * user ids, an error status block and a meta block. The meta block keeps some values as raw
 * strings and parses them with Gson only when a getter is called. The companies string becomes a
 * list of CompanyWrapper groups, each holding CompanyAssociate entries, and the company string
 * becomes one CompanyAssociate. A parse failure is printed and turned into null, so callers must
 * check for null.
 */
package com.taldanix.yjj.ntv.http.account.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AuthenticateResponse {

    private String userName;
    private String displayName;
    private String bearerToken;
    /**
     * Typed as Object, so any JSON shape for this value can bind, and its runtime type depends on
     * what arrives.
     */
    private Object referrerUrl;
    private ResponseStatusBean responseStatus;
    private String sessionId;
    private String userId;
    private LoginRetMeta meta;

    public String getUserName() {
        return userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getBearerToken() {
        return bearerToken;
    }

    public Object getReferrerUrl() {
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

    public LoginRetMeta getMeta() {
        return meta;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setBearerToken(String bearerToken) {
        this.bearerToken = bearerToken;
    }

    public void setReferrerUrl(Object referrerUrl) {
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

    public void setMeta(LoginRetMeta meta) {
        this.meta = meta;
    }


    /**
     * Carries the server's error details. Most members are typed Object, so their runtime type
     * depends on the JSON received, and callers must check it before casting. The __type accessors
     * keep the double-underscore name so it matches that JSON key.
     */
    public static class ResponseStatusBean {
        private Object errorCode;
        private Object errors;
        private String message;
        private Object meta;
        private Object stackTrace;
        private String __type;


        public Object getErrorCode() {
            return errorCode;
        }

        public Object getErrors() {
            return errors;
        }

        public String getMessage() {
            return message;
        }

        public Object getMeta() {
            return meta;
        }

        public Object getStackTrace() {
            return stackTrace;
        }

        public String get__type() {
            return __type;
        }

        public void setErrorCode(Object errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrors(Object errors) {
            this.errors = errors;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMeta(Object meta) {
            this.meta = meta;
        }

        public void setStackTrace(Object stackTrace) {
            this.stackTrace = stackTrace;
        }

        public void set__type(String __type) {
            this.__type = __type;
        }
    }

    public static class LoginRetMeta {

        // The meta values arrive as JSON-encoded strings and are parsed on demand.
        @SerializedName("companys")
        private String companies;
        private String company;
        private String department;
        private String employee;
        private String usertoken;

        /**
         * Reparses companies with a new Gson on every call, so callers who need the list more than
         * once should keep the result. The anonymous TypeToken subclass preserves the
         * List<CompanyWrapper> element type, which erasure would otherwise lose. A null companies
         * string gives null, and malformed JSON also gives null after its stack trace is printed.
         * For example, [{"key":"k","value":[]}] gives one wrapper with key k and an empty list.
         */
        public List<CompanyWrapper> getAssociatedCompanies() {
            List<CompanyWrapper> associates;
            try {
                Type collectionType = new TypeToken<List<CompanyWrapper>>() {
                }.getType();
                associates = new Gson().fromJson(companies, collectionType);
            } catch (JsonParseException e) {
                e.printStackTrace();
                associates = null;
            }

            return associates;
        }

        /**
         * Parses company the same way on each call, into a single CompanyAssociate; null or
         * malformed input gives null.
         */
        public CompanyAssociate getCurrentCompany() {
            CompanyAssociate cur;
            try {
                cur = new Gson().fromJson(company, CompanyAssociate.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
                cur = null;
            }
            return cur;
        }

        public String getUsertoken() {
            return usertoken;
        }
    }

    /**
     * One group from the companies list: a key and the CompanyAssociate entries under it, bound
     * from JSON objects that have key and value members.
     */
    public static class CompanyWrapper {
        public String getKey() {
            return key;
        }

        public List<CompanyAssociate> getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(List<CompanyAssociate> value) {
            this.value = value;
        }

        private String key;
        private List<CompanyAssociate> value;
    }
}
