/*
 * Builds a request body that names one order; it carries only fromId and a SimpleData, with no
 * operationNo field.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getServiceDetail and getProgress/getProgress2: the order asked about. The
 * operation is named by each call's URL.
 */
public class TaskDetailReq {

    private String fromId = "ydj_service";
    private SimpleData simpleData;

    /**
     * The order id goes into SimpleData's second argument, and the first is left null.
     */
    public TaskDetailReq(String id) {
        this.simpleData = new SimpleData(null, id);
    }

    public String getFromId() {
        return fromId;
    }

    public SimpleData getSimpleData() {
        return simpleData;
    }
}
