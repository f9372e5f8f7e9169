/*
 * Builds the request body that asks for team members by master. Unlike the other request bodies,
 * it has setters for all three fields, so even the fixed fromId and operationNo can be replaced
 * after construction.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Request body of TaskWrapperApi.getTeamData: simpleData carries the master's id, and the answer
 * lists the members of the teams that master belongs to.
 */
public class TeamDataReq {

    private String fromId = "ydj_team";
    private String operationNo = "getTeamInMasterByMId";
    private SimpleData simpleData;

    /**
     * Leaves simpleData null until setSimpleData is called.
     */
    public TeamDataReq() {
    }

    /**
     * The master id goes in as SimpleData's second argument.
     */
    public TeamDataReq(String masterId) {
        this.simpleData = new SimpleData("", masterId);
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

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setOperationNo(String operationNo) {
        this.operationNo = operationNo;
    }

    public void setSimpleData(SimpleData simpleData) {
        this.simpleData = simpleData;
    }
}
