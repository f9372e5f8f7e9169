/*
 * Holder for a list of feedback rows, each of three strings.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

/**
 * srvData of TaskWrapperApi.getFBList: one page of feedback rows.
 */
public class FeedbackListRes {

    /**
     * Null until set; check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All three fields have getters, but only fbillhead_id has a setter, so code setting the
     * others by hand cannot.
     */
    public static class DataBean {

        private String fbillhead_id;
        private String fbillno;
        private String fprodesript;

        public String getFbillhead_id() {
            return fbillhead_id;
        }

        public String getFbillno() {
            return fbillno;
        }

        public String getFprodesript() {
            return fprodesript;
        }

        public void setFbillhead_id(String fbillhead_id) {
            this.fbillhead_id = fbillhead_id;
        }
    }
}
