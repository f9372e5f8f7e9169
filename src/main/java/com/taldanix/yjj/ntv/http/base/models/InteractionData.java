/*
 * Package-private bean holding a custom form id, its string-to-string parameters, a simple message
 * and the sponsor; getters and setters read and replace each field directly with no checks.
 */
package com.taldanix.yjj.ntv.http.base.models;

import java.util.Dictionary;

/**
 * 放置主调
 */
class InteractionData {
    private String customFormId;
    /**
     * Uses the legacy Dictionary type; null until setCustomFormParameter is called.
     */
    private Dictionary<String, String> customFormParameter;
    private String simpleMessage;
    private String sponsor;

    /**
     * 返回自定义表单ID
     */
    public String getCustomFormId() {
        return customFormId;
    }

    /**
     * Returns the stored parameter dictionary itself, or null if it was never set.
     */
    public Dictionary<String, String> getCustomFormParameter() {
        return customFormParameter;
    }

    /**
     * 返回 字符串消息
     */
    public String getSimpleMessage() {
        return simpleMessage;
    }

    /**
     * 返回 主调
     */
    public String getSponsor() {
        return sponsor;
    }

    public void setCustomFormId(String customFormId) {
        this.customFormId = customFormId;
    }

    public void setCustomFormParameter(Dictionary<String, String> customFormParameter) {
        this.customFormParameter = customFormParameter;
    }

    public void setSimpleMessage(String simpleMessage) {
        this.simpleMessage = simpleMessage;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

}
