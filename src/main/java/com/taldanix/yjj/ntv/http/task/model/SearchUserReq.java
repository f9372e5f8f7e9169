/*
 * Request bean carrying a fromId, an operationNo and a simpleData block with one phone string; no
 * value is validated.
 */
package com.taldanix.yjj.ntv.http.task.model;

public class SearchUserReq {

    private String fromId;
    private String operationNo;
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

    public static class SimpleDataBean {

        /**
         * The field is spelled Phone, while getPhone and setPhone expose a bean property named
         * phone. The one-argument constructor is the only way to build an instance, since no
         * no-argument constructor exists.
         */
        private String Phone;

        public SimpleDataBean(String phone) {
            Phone = phone;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }
    }
}
