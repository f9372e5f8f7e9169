package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getDoneServiceDetail: the finished order's id.
 */
public class DoneServiceDetailReq {

    private String fromId = "ydj_service";
    private String operationNo = "getfinishservicedetail";
    private SimpleDataBean simpleData;

    public DoneServiceDetailReq(String id) {
        this.simpleData = new SimpleDataBean(id);
    }

    public String getFromId() {
        return fromId;
    }

    public String getOperationNo() {
        return operationNo;
    }

    public SimpleDataBean getSimpleData() {
        return simpleData;
    }

    public static class SimpleDataBean {

        private String id;

        public SimpleDataBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
