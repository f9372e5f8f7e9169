/*
 * Builds the request body for refusing an order. fromId and operationNo are fixed at "ydj_service"
 * and "setstatus04". The constructor packs the order id and the reason into a nested
 * SimpleDataBean, and since nothing has a setter, the body cannot change after it is built.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.applyRefuseOrder: the order refused and the reason given.
 */
public class RefuseReq {

    private String fromId = "ydj_service";
    private String operationNo = "setstatus04";
    private SimpleDataBean simpleData;

    /**
     * Both values are stored as given; neither is checked for null or empty.
     */
    public RefuseReq(String id, String freason) {
        this.simpleData = new SimpleDataBean(id, freason);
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
        private String freason;

        public SimpleDataBean(String id, String freason) {
            this.id = id;
            this.freason = freason;
        }

        public String getId() {
            return id;
        }

        public String getFreason() {
            return freason;
        }
    }
}
