/*
 * Body for the master record: routing values with setters and a SimpleData that stays null until
 * setSimpleData is called.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getMasterData. fromId and operationNo start with the values that call's URL
 * also names; simpleData carries the user id.
 */
public class GetMasterDataReq {

    private String fromId = "ydj_master";
    private String operationNo = "getdata";
    private SimpleData simpleData;

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public SimpleData getSimpleData() {
        return simpleData;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setOperationNo(String operationNo) {
        this.operationNo = operationNo;
    }

    /**
     * ApiServiceFactory.Service.getMasterData sets it, passing the bill number first and the user
     * id second.
     */
    public void setSimpleData(SimpleData simpleData) {
        this.simpleData = simpleData;
    }
}
