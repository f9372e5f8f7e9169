/*
 * Result of an operation: success and show-message flags, a message style number, simple and
 * complex messages, a redirect URL, HTML actions, two object maps, interaction data and package
 * data. Each getter returns its field as stored and each setter replaces it, with no checks
 * between fields, so isSuccess and the message fields can disagree.
 */
package com.taldanix.yjj.ntv.http.base.models;

import java.util.List;
import java.util.Map;

public class OperationResult {
    /**
     * Fields have package access, so code in this package can read or write them without the
     * accessors.
     */
    ComplexMessage complexMessage;
    List<String> htmlActions;
    InteractionData interactionData;
    /**
     * Both booleans default to false, so an unset result reads as not successful and silent.
     */
    boolean isShowMessage;
    boolean isSuccess;
    /**
     * Plain int with no range check; 0 until set.
     */
    int msgStyle;
    Map<String, Object> optionData;
    String redirectTo;
    Map<String, Object> simpleData;
    String simpleMessage;
    SrvData srvData;

    /**
     * 返回 复杂信息
     */
    public ComplexMessage getComplexMessage() {
        return complexMessage;
    }

    /**
     * 返回 HTML动作
     */
    public List<String> getHtmlActions() {
        return htmlActions;
    }

    /**
     * 返回 放置了主调
     */
    public InteractionData getInteractionData() {
        return interactionData;
    }

    /**
     * 返回 消息样式
     */
    public int getMsgStyle() {
        return msgStyle;
    }

    /**
     * 返回 额外数据
     */
    public Map<String, Object> getOptionData() {
        return optionData;
    }

    /**
     * 返回 表示应当重定向的URL
     */
    public String getRedirectTo() {
        return redirectTo;
    }

    /**
     * 返回 简单数据
     */
    public Map<String, Object> getSimpleData() {
        return simpleData;
    }

    /**
     * 返回 提示信息
     */
    public String getSimpleMessage() {
        return simpleMessage;
    }

    /**
     * 返回 软件包信息
     */
    public SrvData getSrvData() {
        return srvData;
    }

    /**
     * 返回 是否需要显示消息
     */
    public boolean isShowMessage() {
        return isShowMessage;
    }

    /**
     * 返回 表示当前操作是否成功
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setComplexMessage(ComplexMessage complexMessage) {
        this.complexMessage = complexMessage;
    }

    public void setHtmlActions(List<String> htmlActions) {
        this.htmlActions = htmlActions;
    }

    public void setInteractionData(InteractionData interactionData) {
        this.interactionData = interactionData;
    }

    public void setMsgStyle(int msgStyle) {
        this.msgStyle = msgStyle;
    }

    public void setOptionData(Map<String, Object> optionData) {
        this.optionData = optionData;
    }

    public void setRedirectTo(String redirectTo) {
        this.redirectTo = redirectTo;
    }

    public void setShowMessage(boolean isShowMessage) {
        this.isShowMessage = isShowMessage;
    }

    public void setSimpleData(Map<String, Object> simpleData) {
        this.simpleData = simpleData;
    }

    public void setSimpleMessage(String simpleMessage) {
        this.simpleMessage = simpleMessage;
    }

    public void setSrvData(SrvData srvData) {
        this.srvData = srvData;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
