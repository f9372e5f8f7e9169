/*
 * Body of a password change: two routing strings with setters and a nested bean carrying the user
 * id and three password values.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.alterPwd. fromId and operationNo start with the values that call's URL also
 * names.
 */
public class AlterPwdReq {

    /**
     * Because setters exist, changing either default makes the body name a different target than
     * the call's URL.
     */
    private String fromId = "sys_mainfw";
    private String operationNo = "modifypwd";
    private SimpleDataBean simpleData;

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public SimpleDataBean getSimpleData() {
        return simpleData;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setOperationNo(String operationNo) {
        this.operationNo = operationNo;
    }

    public void setSimpleData(SimpleDataBean simpleData) {
        this.simpleData = simpleData;
    }

    /**
     * Each of the four strings is set only by the constructor or its setter; nothing here compares
     * newPwd with confirmPwd or checks oldPwd.
     */
    public static class SimpleDataBean {

        private String userId;
        private String oldPwd;
        private String newPwd;
        private String confirmPwd;

        /**
         * Arguments are stored in the given order with no trimming or checks, so swapping newPwd
         * and confirmPwd at the call site goes unnoticed.
         */
        public SimpleDataBean(String userId, String oldPwd, String newPwd, String confirmPwd) {
            this.userId = userId;
            this.oldPwd = oldPwd;
            this.newPwd = newPwd;
            this.confirmPwd = confirmPwd;
        }

        public String getUserId() {
            return userId;
        }

        public String getOldPwd() {
            return oldPwd;
        }

        public String getNewPwd() {
            return newPwd;
        }

        public String getConfirmPwd() {
            return confirmPwd;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setOldPwd(String oldPwd) {
            this.oldPwd = oldPwd;
        }

        public void setNewPwd(String newPwd) {
            this.newPwd = newPwd;
        }

        public void setConfirmPwd(String confirmPwd) {
            this.confirmPwd = confirmPwd;
        }
    }
}
