/*
 * Paged request for one order's appointment records, with the order id in simpleData and a fixed
 * page size.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getRecords: one page (pageIndex from 0) of an order's appointment records.
 */
public class AppointHistoryReq {

    private String fromId = "ydj_service";
    private String operationNo = "servicebespeak";
    private int pageIndex;
    /**
     * Fixed at 10 with no setter, so every page asks for ten records.
     */
    private int pageSize = 10;
    private SimpleData simpleData;

    public AppointHistoryReq(String id, int pageIndex) {
        // The id goes into SimpleData's second slot with null in the first, as in the other
        // single-id requests.
        this.simpleData = new SimpleData(null, id);
        this.pageIndex = pageIndex;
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
}
