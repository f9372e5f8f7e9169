/*
 * Holder for appointment records: a list of DataBean, each with a date string, a boolean flag and
 * a description string.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

/**
 * srvData of TaskWrapperApi.getRecords: the appointment records of an order.
 */
public class AppointHistoryRes {

    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One appointment record: when it was made, whether the customer agreed and what was said.
     */
    public static class DataBean {

        /**
         * Kept as a string; this class does no date parsing.
         */
        private String fappointdate;
        /**
         * A primitive boolean, so it reads false until something sets it.
         */
        private boolean fissuccess;
        private String fappointdesc;

        public String getFappointdate() {
            return fappointdate;
        }

        public boolean isFissuccess() {
            return fissuccess;
        }

        public String getFappointdesc() {
            return fappointdesc;
        }

        public void setFappointdate(String fappointdate) {
            this.fappointdate = fappointdate;
        }

        public void setFissuccess(boolean fissuccess) {
            this.fissuccess = fissuccess;
        }

        public void setFappointdesc(String fappointdesc) {
            this.fappointdesc = fappointdesc;
        }
    }
}
