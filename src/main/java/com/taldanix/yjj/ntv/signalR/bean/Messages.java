/*
 * Data model for message payloads: a count plus a list of DataBean entries. The receiver parses
 * single DataBean objects from push JSON with Gson. Gson matches JSON keys to field names, not to
 * getter names.
 */
package com.taldanix.yjj.ntv.signalR.bean;

import java.util.List;
import java.util.Map;

public class Messages {

    /**
     * This count is stored on its own and is not derived from data; nothing here keeps it equal to
     * the list size.
     */
    private int count;
    /**
     * Stays null until it is set or deserialized; an absent JSON key leaves it null, not an empty
     * list.
     */
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One message entry. Its non-transient fields are filled from JSON keys of the same names,
     * such as "cDate", "senderKey" and "havRead". A key missing from the JSON leaves the field at
     * its default: null, 0 or false.
     */
    public static class DataBean {

        private String cDate;
        /**
         * Gson fills Object-typed fields with generic values: a Map for a JSON object, a List for
         * an array, a Double for a number, a String, a Boolean, or null.
         */
        private Object caller;
        private Object callerToken;
        private String description;
        private int failCount;
        private Object handler;
        private String id;
        private int level;
        private String qid;
        private Object recGroupKey;
        private String senderKey;
        private int sessionType;
        private String subject;
        /**
         * With Gson's default Object handling, numeric tag values come out as Double, so a JSON 3
         * is read back as 3.0.
         */
        private Map<String,Object> tags;
        private Object targetServer;

        /**
         * These three fields are transient, so Gson and Java serialization both skip them. They
         * hold values only when set through their setters.
         */
        private transient String type;
        private transient int handleType;
        private transient int handleStatus;
        /**
         * Not transient, so it is read from the JSON key "havRead"; without that key it is false.
         */
        private boolean havRead;
        private String sendTime;
        /**
         * Wildcard element type, so Gson builds generic elements such as Maps or Strings for each
         * entry.
         */
        private List<?> recUserMentions;
        private List<String> recUserKeys;

        /**
         * The JSON key stays "cDate", the field name. The capitalised accessor name does not
         * change the key, because Gson reads fields.
         */
        public String getCDate() {
            return cDate;
        }

        public void setCDate(String CDate) {
            this.cDate = CDate;
        }

        public Object getCaller() {
            return caller;
        }

        public void setCaller(Object caller) {
            this.caller = caller;
        }

        public Object getCallerToken() {
            return callerToken;
        }

        public void setCallerToken(Object callerToken) {
            this.callerToken = callerToken;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFailCount() {
            return failCount;
        }

        public void setFailCount(int failCount) {
            this.failCount = failCount;
        }

        public Object getHandler() {
            return handler;
        }

        public void setHandler(Object handler) {
            this.handler = handler;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public Object getRecGroupKey() {
            return recGroupKey;
        }

        public void setRecGroupKey(Object recGroupKey) {
            this.recGroupKey = recGroupKey;
        }

        public String getSenderKey() {
            return senderKey;
        }

        public void setSenderKey(String senderKey) {
            this.senderKey = senderKey;
        }

        public int getSessionType() {
            return sessionType;
        }

        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public Map<String,Object> getTags() {
            return tags;
        }

        public void setTags(Map<String,Object> tags) {
            this.tags = tags;
        }

        public Object getTargetServer() {
            return targetServer;
        }

        public void setTargetServer(Object targetServer) {
            this.targetServer = targetServer;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getHandleType() {
            return handleType;
        }

        public void setHandleType(int handleType) {
            this.handleType = handleType;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        public boolean isHavRead() {
            return havRead;
        }

        public void setHavRead(boolean havRead) {
            this.havRead = havRead;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public List<?> getRecUserMentions() {
            return recUserMentions;
        }

        public void setRecUserMentions(List<?> recUserMentions) {
            this.recUserMentions = recUserMentions;
        }

        public List<String> getRecUserKeys() {
            return recUserKeys;
        }

        public void setRecUserKeys(List<String> recUserKeys) {
            this.recUserKeys = recUserKeys;
        }
    }
}
