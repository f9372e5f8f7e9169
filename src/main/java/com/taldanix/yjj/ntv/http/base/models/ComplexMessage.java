/*
 * Holds error, success and warning message lists plus a has-message flag; each accessor reads or
 * replaces one field directly, so the flag is not derived from the lists and must be set on its
 * own.
 */
package com.taldanix.yjj.ntv.http.base.models;

import java.util.List;

public class ComplexMessage {
    /**
     * All three lists are null until their setters are called.
     */
    private List<String> errorMessages;
    /**
     * Defaults to false and stays independent of the three lists.
     */
    private boolean hasMessage;
    private List<String> successMessages;
    private List<String> warningMessages;

    /**
     * 返回 错误信息
     */
    public List<String> getErrorMessages() {
        return errorMessages;
    }

    /**
     * 返回 成功信息
     */
    public List<String> getSuccessMessages() {
        return successMessages;
    }

    /**
     * 返回 预警信息
     */
    public List<String> getWarningMessages() {
        return warningMessages;
    }

    /**
     * 是否有信息
     */
    public boolean isHasMessage() {
        return hasMessage;
    }

    public void setErrorMessages(List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
    }

    public void setSuccessMessages(List<String> successMessages) {
        this.successMessages = successMessages;
    }

    public void setWarningMessages(List<String> warningMessages) {
        this.warningMessages = warningMessages;
    }
}
