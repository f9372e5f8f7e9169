/*
 * Generic envelope for a standard reply, where the type parameter T fixes the type of
 * operationResult.srvData so that one class can carry any payload. The outer object holds form and
 * page identifiers, a __type tag, the operationResult and a responseStatus. operationResult holds
 * the outcome flags, grouped messages and the payload, while responseStatus holds an error code, a
 * message and a list of error entries. Every member is a plain field behind a getter and setter
 * with no checks, so unset references stay null and unset flags stay false. Nothing links the
 * success flag to the error fields, so a caller must read each one itself.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

/**
 * 标准响应格式的包装类，srvData 为具体业务数据
 */

public class ResponseWrapper<T> {
    private String formCaption;
    private String formId;
    private String operationNo;
    /**
     * This T is the wrapper's own T, so a ResponseWrapper<Foo> gives an OperationResultBean<Foo>
     * whose getSrvData returns Foo without a cast.
     */
    private OperationResultBean<T> operationResult;
    private String pageId;
    /**
     * Holds the error details as a ResponseStatusBean and stays null when the reply set none.
     */
    private ResponseStatusBean responseStatus;

    /**
     * Under bean naming, get__type and set__type expose this field as a property named __type.
     */
    private String __type;

    public String getFormCaption() {
        return formCaption;
    }

    public String getFormId() {
        return formId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public OperationResultBean<T> getOperationResult() {
        return operationResult;
    }

    public String getPageId() {
        return pageId;
    }

    public ResponseStatusBean getResponseStatus() {
        return responseStatus;
    }

    public String get__type() {
        return __type;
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

    public void setOperationResult(OperationResultBean<T> operationResult) {
        this.operationResult = operationResult;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setResponseStatus(ResponseStatusBean responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void set__type(String __type) {
        this.__type = __type;
    }

    /**
     * A static nested class cannot use the outer T, so it declares its own. The two are tied only
     * by the wrapper's field type OperationResultBean<T>.
     */
    public static class OperationResultBean<T> {

        private ComplexMessageBean complexMessage;
        private List<?> htmlActions;
        private boolean isShowMessage;
        /**
         * Defaults to false, so an empty or partly filled result reads as unsuccessful through
         * isIsSuccess.
         */
        private boolean isSuccess;
        private int msgStyle;
        private OptionDataBean optionData;
        private String redirectTo;
        private SimpleDataBean simpleData;
        private String simpleMessage;
        /**
         * The payload's runtime type is whatever was passed to setSrvData. Because of type
         * erasure, a value of the wrong type only fails, with a ClassCastException, where a caller
         * uses it as T.
         */
        private T srvData;
        private String __type;

        public ComplexMessageBean getComplexMessage() {
            return complexMessage;
        }

        public List<?> getHtmlActions() {
            return htmlActions;
        }

        public int getMsgStyle() {
            return msgStyle;
        }

        public OptionDataBean getOptionData() {
            return optionData;
        }

        public String getRedirectTo() {
            return redirectTo;
        }

        public SimpleDataBean getSimpleData() {
            return simpleData;
        }

        public String getSimpleMessage() {
            return simpleMessage;
        }

        public T getSrvData() {
            return srvData;
        }

        public String get__type() {
            return __type;
        }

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

        public void setRedirectTo(String redirectTo) {
            this.redirectTo = redirectTo;
        }

        public void setSimpleData(SimpleDataBean simpleData) {
            this.simpleData = simpleData;
        }

        public void setSimpleMessage(String simpleMessage) {
            this.simpleMessage = simpleMessage;
        }

        public void setSrvData(T srvData) {
            this.srvData = srvData;
        }

        public void set__type(String __type) {
            this.__type = __type;
        }

        /**
         * Keeps messages in three independent lists by severity. hasMessage is stored as given and
         * is not computed from whether any list is non-empty.
         */
        public static class ComplexMessageBean {

            private boolean hasMessage;
            private String __type;
            /**
             * Each of these lists is null if it was never set, so check before iterating.
             */
            private List<String> errorMessages;
            private List<String> successMessages;
            private List<String> warningMessages;

            public List<String> getErrorMessages() {
                return errorMessages;
            }

            public List<String> getSuccessMessages() {
                return successMessages;
            }

            public List<String> getWarningMessages() {
                return warningMessages;
            }

            public String get__type() {
                return __type;
            }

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

            public void set__type(String __type) {
                this.__type = __type;
            }
        }

        /**
         * One String property whose accessors embed the field name exactly, so get我是Key and
         * set我是Key pair up under bean rules.
         */
        public static class OptionDataBean {

            private String 我是Key;

            public String get我是Key() {
                return 我是Key;
            }

            public void set我是Key(String 我是Key) {
                this.我是Key = 我是Key;
            }
        }

        /**
         * Same shape as OptionDataBean, but this field is 我是key with a lower-case k, so the two
         * property names differ.
         */
        public static class SimpleDataBean {

            private String 我是key;

            public String get我是key() {
                return 我是key;
            }

            public void set我是key(String 我是key) {
                this.我是key = 我是key;
            }
        }
    }

    /**
     * Error section of the reply: a top-level errorCode and message plus a list of ErrorsBean
     * entries. All three are null when unset.
     */
    public static class ResponseStatusBean {

        private String errorCode;
        private String message;
        private List<ErrorsBean> errors;

        public String getErrorCode() {
            return errorCode;
        }

        public List<ErrorsBean> getErrors() {
            return errors;
        }

        public String getMessage() {
            return message;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrors(List<ErrorsBean> errors) {
            this.errors = errors;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * One entry of the errors list, with its own errorCode, fieldName, message and a meta
         * block that may be null.
         */
        public static class ErrorsBean {

            private String errorCode;
            private String fieldName;
            private String message;
            private MetaBean meta;

            public String getErrorCode() {
                return errorCode;
            }

            public String getFieldName() {
                return fieldName;
            }

            public String getMessage() {
                return message;
            }

            public MetaBean getMeta() {
                return meta;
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

            public void setMeta(MetaBean meta) {
                this.meta = meta;
            }

            /**
             * Keeps a single String property named 我是额外属性Key and no other meta data.
             */
            public static class MetaBean {

                private String 我是额外属性Key;

                public String get我是额外属性Key() {
                    return 我是额外属性Key;
                }

                public void set我是额外属性Key(String 我是额外属性Key) {
                    this.我是额外属性Key = 我是额外属性Key;
                }
            }
        }
    }
}
