/*
 * Holds the id and fbillno of one saved record; both are null until set and are stored unchanged.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * One entry of TaskWrapperApi.submitFeedback's srvData: the feedback bill saved.
 */
public class SubFbRes {

    private String id;
    private String fbillno;

    public String getId() {
        return id;
    }

    public String getFbillno() {
        return fbillno;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFbillno(String fbillno) {
        this.fbillno = fbillno;
    }
}
