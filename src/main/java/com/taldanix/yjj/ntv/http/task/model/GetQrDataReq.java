/*
 * Fixed ydj_service and getWeChatCode routing values plus a SimpleData with null first and the
 * order id second; nothing can change them after construction.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getQrCode: the finished order whose WeChat code is wanted.
 */
public class GetQrDataReq {

    private String fromId = "ydj_service";
    private String operationNo = "getWeChatCode";
    private SimpleData simpleData;

    public GetQrDataReq(String id) {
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
