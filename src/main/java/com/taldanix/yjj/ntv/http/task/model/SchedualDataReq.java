/*
 * Request bean holding a fromId, an operationNo and a nested simpleData block with an Id and a
 * date, all kept as strings with no parsing or checks.
 */
package com.taldanix.yjj.ntv.http.task.model;

public class SchedualDataReq {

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

        private String date;
        /**
         * The field is spelled Id with a capital I. getId and setId map by bean rules to a
         * property named id, so the field and property names differ in case.
         */
        private String Id;

        /**
         * No no-argument constructor exists, so an instance needs both values. Pass id first, then
         * date.
         */
        public SimpleDataBean(String id, String date) {
            Id = id;
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public String getId() {
            return Id;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            Id = id;
        }
    }
}
