/*
 * Fixed ydj_service and setstatus03 routing values plus a SimpleData with null in its first slot
 * and the order id in its second, none changeable after construction.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.confirmOrder: the order the master accepts.
 */
public class ConfirmOrderReq {
    private String fromId = "ydj_service";
    private String operationNo = "setstatus03";
    private SimpleData simpleData;

    public ConfirmOrderReq(String id) {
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
