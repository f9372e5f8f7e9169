/*
 * Holds one page of order rows as a list of flat DataBean entries. Each row carries the dealer as
 * three separate strings and the service type as its name only, whereas TaskDetailRes nests linked
 * records in RefBean objects. A row's status is a string id that OrderState.fromId turns into a
 * state. An id not in that enum becomes STATE_UNKNOWN, whose actions are empty, so such a row
 * shows no buttons from OrderState.
 */
package com.taldanix.yjj.ntv.http.task.model;

import java.util.List;

/**
 * srvData of TaskWrapperApi.getOrdersByType: one page of orders.
 */
public class TaskListRes {

    /**
     * Null until setData is called, and getData returns the same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row. The dealer comes flattened into its id, number and name.
     */
    public static class DataBean {

        /**
         * The order's id; the field keeps the server's underscore form in its name.
         */
        private String fbillhead_id;
        private String fbillno;
        /**
         * The dealer id, number and name arrive as separate flat fields. This row therefore has no
         * nested object to null-check, but each of the three strings may be null on its own.
         */
        private String fdealerid;
        private String fdealerid_fnumber;
        private String fdealerid_fname;
        private String fphone;
        private String fname;
        private String faddress;
        private String fservicedate;
        /**
         * Status id, as OrderState.fromId reads it.
         */
        private String fserstatus;
        /**
         * Only the service type's name is carried here, with no id.
         */
        private String fservicetype_fname;

        public String getFbillhead_id() {
            return fbillhead_id;
        }

        public String getFbillno() {
            return fbillno;
        }

        public String getFdealerid() {
            return fdealerid;
        }

        public String getFdealerid_fnumber() {
            return fdealerid_fnumber;
        }

        public String getFdealerid_fname() {
            return fdealerid_fname;
        }

        public String getFphone() {
            return fphone;
        }

        public String getFname() {
            return fname;
        }

        public String getFaddress() {
            return faddress;
        }

        public String getFservicedate() {
            return fservicedate;
        }

        public String getFserstatus() {
            return fserstatus;
        }

        public String getFservicetype_fname() {
            return fservicetype_fname;
        }

        public void setFbillhead_id(String fbillhead_id) {
            this.fbillhead_id = fbillhead_id;
        }

        public void setFbillno(String fbillno) {
            this.fbillno = fbillno;
        }

        public void setFdealerid(String fdealerid) {
            this.fdealerid = fdealerid;
        }

        public void setFdealerid_fnumber(String fdealerid_fnumber) {
            this.fdealerid_fnumber = fdealerid_fnumber;
        }

        public void setFdealerid_fname(String fdealerid_fname) {
            this.fdealerid_fname = fdealerid_fname;
        }

        public void setFphone(String fphone) {
            this.fphone = fphone;
        }
    }
}
