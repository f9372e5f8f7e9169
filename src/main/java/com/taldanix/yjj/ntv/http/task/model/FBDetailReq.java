package com.taldanix.yjj.ntv.http.task.model;

/**
 * Body of TaskWrapperApi.getFBDeitail: the feedback bill's id.
 */
public class FBDetailReq {

    private String fromId = "ser_servicefeed";
    private String operationNo = "getdetail";
    private SimpleDataBean simpleData;

    public FBDetailReq(String id) {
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
