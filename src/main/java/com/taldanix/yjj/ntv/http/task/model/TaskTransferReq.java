/*
 * Builds the request body for moving an order to another master. fromId "ydj_service" and
 * operationNo "transferservice" are fixed. The constructor packs both ids into a nested
 * SimpleDataBean, and nothing can change them afterwards.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Request body of TaskWrapperApi.transferTask: the order (id) and the master it goes to
 * (fmasterid).
 */
public class TaskTransferReq {

    private String fromId = "ydj_service";
    private String operationNo = "transferservice";
    private SimpleDataBean simpleData;

    /**
     * orderId becomes simpleData's id and masterId becomes its fmasterid. Passing them in the
     * wrong order is not detected, because both are String.
     */
    public TaskTransferReq(String orderId, String masterId) {
        this.simpleData = new SimpleDataBean(orderId, masterId);
    }

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public SimpleDataBean getSimpleData() {
        return simpleData;
    }

    public static class SimpleDataBean {

        private String id;
        private String fmasterid;

        public SimpleDataBean(String id, String fmasterid) {
            this.id = id;
            this.fmasterid = fmasterid;
        }

        public String getId() {
            return id;
        }

        public String getFmasterid() {
            return fmasterid;
        }
    }
}
