/*
 * Fixed ydj_service and evaluateservice routing values plus a SimpleData with null in its first
 * slot and the order id in its second; none has a setter, so nothing changes after construction.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getComment: the order whose customer comment is wanted.
 */
public class CommentReq {

    private String fromId = "ydj_service";
    private String operationNo = "evaluateservice";
    private SimpleData simpleData;

    public CommentReq(String id) {
        this.simpleData = new SimpleData(null, id);
    }

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public SimpleData getSimpleData() {
        return simpleData;
    }
}
