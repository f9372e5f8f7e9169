/*
 * Fixed ser_servicefeed and getdetail routing values plus a SimpleData with null first and the
 * feedback bill id second; no setters, so they stay fixed.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getFBDeitail: the feedback bill's id.
 */
public class FBDetailReq {

    private String fromId = "ser_servicefeed";
    private String operationNo = "getdetail";
    private SimpleData simpleData;

    public FBDetailReq(String id) {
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
