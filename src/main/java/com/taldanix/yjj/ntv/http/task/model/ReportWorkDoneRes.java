/*
 * Holds one reply to a work-done report as a plain bean: top-level form and operation identifiers,
 * plus an operationResult that carries the outcome flags, messages and server data. Each field is
 * read and written only through its own getter and setter, with no checks, defaults or derived
 * values, so a field left unset stays null, false or zero. Several members are typed as Object or
 * List<?>, so they can hold any value and callers must inspect or cast it themselves. The three
 * nested data classes declare no fields, so instances of them carry no values.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

public class ReportWorkDoneRes {

    private String formCaption;
    private String formId;
    private String operationNo;
    private OperationResultBean operationResult;
    /**
     * pageId and responseStatus are untyped Object, so a caller must check the runtime type before
     * casting either one.
     */
    private Object pageId;
    private Object responseStatus;

    public String getFormCaption() {
        return formCaption;
    }

    public String getFormId() {
        return formId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public OperationResultBean getOperationResult() {
        return operationResult;
    }

    public Object getPageId() {
        return pageId;
    }

    public Object getResponseStatus() {
        return responseStatus;
    }

    public void setFormCaption(String formCaption) {
        this.formCaption = formCaption;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setOperationNo(String operationNo) {
        this.operationNo = operationNo;
    }

    public void setOperationResult(OperationResultBean operationResult) {
        this.operationResult = operationResult;
    }

    public void setPageId(Object pageId) {
        this.pageId = pageId;
    }

    public void setResponseStatus(Object responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Outcome block of the reply: success and show-message flags, a numeric msgStyle, a text
     * message and several untyped payload slots.
     */
    public static class OperationResultBean {

        private ComplexMessageBean complexMessage;
        private List<?> htmlActions;
        private Object interactionData;
        /**
         * Boolean fields default to false, so a reply that never sets isSuccess reads as failed
         * through isIsSuccess.
         */
        private boolean isShowMessage;
        private boolean isSuccess;
        /**
         * msgStyle is 0 when unset, and this class gives no meaning to any of its values.
         */
        private int msgStyle;
        private OptionDataBean optionData;
        private Object redirectTo;
        private SimpleDataBean simpleData;
        private String simpleMessage;
        private Object srvData;
        private String __type;

        public ComplexMessageBean getComplexMessage() {
            return complexMessage;
        }

        public List<?> getHtmlActions() {
            return htmlActions;
        }

        public Object getInteractionData() {
            return interactionData;
        }

        public int getMsgStyle() {
            return msgStyle;
        }

        public OptionDataBean getOptionData() {
            return optionData;
        }

        public Object getRedirectTo() {
            return redirectTo;
        }

        public SimpleDataBean getSimpleData() {
            return simpleData;
        }

        public String getSimpleMessage() {
            return simpleMessage;
        }

        public Object getSrvData() {
            return srvData;
        }

        public String get__type() {
            return __type;
        }

        /**
         * Under JavaBean naming, this getter and setIsShowMessage form one property called
         * isShowMessage, the same as the field name.
         */
        public boolean isIsShowMessage() {
            return isShowMessage;
        }

        public boolean isIsSuccess() {
            return isSuccess;
        }

        public void setComplexMessage(ComplexMessageBean complexMessage) {
            this.complexMessage = complexMessage;
        }

        public void setHtmlActions(List<?> htmlActions) {
            this.htmlActions = htmlActions;
        }

        public void setInteractionData(Object interactionData) {
            this.interactionData = interactionData;
        }

        public void setIsShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
        }

        public void setIsSuccess(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setMsgStyle(int msgStyle) {
            this.msgStyle = msgStyle;
        }

        public void setOptionData(OptionDataBean optionData) {
            this.optionData = optionData;
        }

        public void setRedirectTo(Object redirectTo) {
            this.redirectTo = redirectTo;
        }

        public void setSimpleData(SimpleDataBean simpleData) {
            this.simpleData = simpleData;
        }

        public void setSimpleMessage(String simpleMessage) {
            this.simpleMessage = simpleMessage;
        }

        public void setSrvData(Object srvData) {
            this.srvData = srvData;
        }

        public void set__type(String __type) {
            this.__type = __type;
        }

        /**
         * ComplexMessageBean, OptionDataBean and SimpleDataBean declare no fields, so a non-null
         * instance only tells the caller that the slot was filled.
         */
        public static class ComplexMessageBean {
        }

        public static class OptionDataBean {
        }

        public static class SimpleDataBean {
        }
    }
}
