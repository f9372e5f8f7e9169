/*
 * Builds the request body for one page of an order list. The constructor fixes operationNo,
 * pageIndex and pageSize, and setSimpleData optionally adds search data. fromId is always
 * "ydj_service".
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getOrdersByType: one page (pageIndex from 1) of the list named by
 * operationNo; a search carries the bill number in simpleData.
 */
public class TaskListReq {
    private String fromId = "ydj_service";
    private String operationNo;
    private int pageIndex;
    private int pageSize;
    /**
     * Null unless setSimpleData is called.
     */
    private SimpleData simpleData;

    /**
     * Values are stored unchecked; for example, a pageIndex of 0 or a negative pageSize passes
     * through exactly as given.
     */
    public TaskListReq(String operationNo, int pageIndex, int pageSize) {
        this.operationNo = operationNo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public SimpleData getSimpleData() {
        return simpleData;
    }

    public void setSimpleData(SimpleData simpleData) {
        this.simpleData = simpleData;
    }
}
