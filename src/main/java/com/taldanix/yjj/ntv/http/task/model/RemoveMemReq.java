/*
 * Builds the request body for removing a team member. fromId "ydj_team" and operationNo
 * "delmember" are fixed, and the constructor puts both ids into a nested SimpleDataBean that has
 * no setters.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * Request body of TaskWrapperApi.removeTeamMember: the team (tid) and the member to remove (fid).
 */
public class RemoveMemReq {

    private String fromId = "ydj_team";
    private String operationNo = "delmember";
    private SimpleDataBean simpleData;

    /**
     * The order matters: tid comes first and fid second. Because both are String, swapping them is
     * not caught at compile time.
     */
    public RemoveMemReq(String tid, String fid) {
        this.simpleData = new SimpleDataBean(tid, fid);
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

        private String tid;
        private String fid;

        public SimpleDataBean(String tid, String fid) {
            this.tid = tid;
            this.fid = fid;
        }

        public String getTid() {
            return tid;
        }

        public String getFid() {
            return fid;
        }
    }
}
