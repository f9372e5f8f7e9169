/*
 * Body for a feedback page: routing values with setters and a nested bean carrying the bill
 * number, page index and type filter.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getFBList: one page of the feedback of an order, filtered by type.
 */
public class FeedbackReq {

    /**
     * Default routing values, which the setters can replace.
     */
    private String fromId = "ser_servicefeed";
    private String operationNo = "getdata";
    /**
     * No default, so it stays null until setSimpleData is called.
     */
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

        private String fbillno;
        /**
         * Unlike AppointHistoryReq, the page index sits inside simpleData and no page size is
         * sent.
         */
        private int pageIndex;
        private String type;

        /**
         * Values are stored as given: a null type or fbillno stays null, and pageIndex is not
         * checked to be zero or more.
         */
        public SimpleDataBean(String fbillno, int pageIndex, String type) {
            this.fbillno = fbillno;
            this.pageIndex = pageIndex;
            this.type = type;
        }

        public String getFbillno() {
            return fbillno;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public String getType() {
            return type;
        }

        public void setFbillno(String fbillno) {
            this.fbillno = fbillno;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
