/*
 * Fixed ydj_service and getfinishservicedetail routing values plus a SimpleData with null first
 * and the order id second, with no setters.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getDoneServiceDetail: the finished order's id.
 */
public class DoneServiceDetailReq {

    private String fromId = "ydj_service";
    private String operationNo = "getfinishservicedetail";
    private SimpleData simpleData;

    /**
     * The id is passed through unchecked.
     */
    public DoneServiceDetailReq(String id) {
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
