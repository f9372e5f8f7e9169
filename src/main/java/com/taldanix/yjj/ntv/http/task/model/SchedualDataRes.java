/*
 * Reply bean for an operation whose payload is a list. The outer object holds form and page
 * identifiers plus a ResponseStatus imported from the base models package. operationResult holds
 * outcome flags, messages and a srvData list whose element type is left open as List<?>. Getters
 * and setters only store and return values, so unset references stay null and unset flags read
 * false or zero. Because srvData is List<?>, its elements come out as Object and must be cast, and
 * through that type only null can be added to it.
 */
package com.taldanix.yjj.ntv.http.task.model;

import com.taldanix.yjj.ntv.http.base.models.ResponseStatus;

import java.util.List;

public class SchedualDataRes {

    private String formCaption;
    private String formId;
    private String operationNo;
    private OperationResultBean operationResult;
    private String pageId;
    /**
     * Typed as the imported ResponseStatus rather than a nested class, so its shape is set by that
     * type.
     */
    private ResponseStatus responseStatus;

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

    public String getPageId() {
        return pageId;
    }


    public ResponseStatus getResponseStatus() {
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

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }


    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public static class OperationResultBean {

        private ComplexMessageBean complexMessage;
        private List<?> htmlActions;
        private Object interactionData;
        private boolean isShowMessage;
        /**
         * isSuccess is false when unset, so a missing flag reads as failure through isIsSuccess.
         */
        private boolean isSuccess;
        private int msgStyle;
        private OptionDataBean optionData;
        private Object redirectTo;
        private SimpleDataBean simpleData;
        /**
         * simpleMessage is an Object here, not a String, so read it with a type check.
         */
        private Object simpleMessage;
        /**
         * Null when never set. Otherwise, for (Object o : getSrvData()) works as is, while any
         * typed use of an element needs a cast.
         */
        private List<?> srvData;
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

        public Object getSimpleMessage() {
            return simpleMessage;
        }

        public List<?> getSrvData() {
            return srvData;
        }

        public String get__type() {
            return __type;
        }

        /**
         * By bean rules, isIsShowMessage and setIsShowMessage form one property named
         * isShowMessage, matching the field.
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

        public void setSimpleMessage(Object simpleMessage) {
            this.simpleMessage = simpleMessage;
        }

        public void setSrvData(List<?> srvData) {
            this.srvData = srvData;
        }

        public void set__type(String __type) {
            this.__type = __type;
        }

        /**
         * These three nested classes declare no fields, so their instances carry no values.
         */
        public static class ComplexMessageBean {
        }

        public static class OptionDataBean {
        }

        public static class SimpleDataBean {
        }
    }


}
