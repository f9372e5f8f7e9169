/*
 * Holds the same data as AppointBillData (a record id, a fservicedate string, a fisschedule flag
 * and history entries) as a separate type with its own preset defaults. Values pass through the
 * getters and setters unchanged.
 */
package com.taldanix.yjj.ntv.order.bean;

import java.util.List;

public class AppointSuccessBean {

    /**
     * id : 13123
     * fservicedate : 2018-05-22一11:30-12:30
     * fisschedule : false
     * fhistoryentry : [{"fappointdate":"2018-05-22","fissuccess":true,"fappointdesc":"预约保养设置成功"}]
     */

    private String id;
    /**
     * Kept as one string; nothing here splits or parses the date and time parts shown in the
     * sample above.
     */
    private String fservicedate;
    /**
     * The explicit false matches Java's default for boolean, so removing it changes nothing.
     */
    private boolean fisschedule = false;
    /**
     * Null until setFhistoryentry is called; the getter returns the stored list itself.
     */
    private List<FhistoryentryBean> fhistoryentry;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFservicedate() {
        return fservicedate;
    }

    public void setFservicedate(String fservicedate) {
        this.fservicedate = fservicedate;
    }

    public boolean isFisschedule() {
        return fisschedule;
    }

    public void setFisschedule(boolean fisschedule) {
        this.fisschedule = fisschedule;
    }

    public List<FhistoryentryBean> getFhistoryentry() {
        return fhistoryentry;
    }

    public void setFhistoryentry(List<FhistoryentryBean> fhistoryentry) {
        this.fhistoryentry = fhistoryentry;
    }

    public static class FhistoryentryBean {
        /**
         * fappointdate : 2018-05-22
         * fissuccess : true
         * fappointdesc : 预约保养设置成功
         */

        private String fappointdate;
        /**
         * Preset to true, so an entry that is never given a value through setFissuccess reads
         * true. The matching entries in AppointBean and AppointBillData read false in the same
         * case.
         */
        private boolean fissuccess = true;
        private String fappointdesc;

        public String getFappointdate() {
            return fappointdate;
        }

        public void setFappointdate(String fappointdate) {
            this.fappointdate = fappointdate;
        }

        public boolean isFissuccess() {
            return fissuccess;
        }

        public void setFissuccess(boolean fissuccess) {
            this.fissuccess = fissuccess;
        }

        public String getFappointdesc() {
            return fappointdesc;
        }

        public void setFappointdesc(String fappointdesc) {
            this.fappointdesc = fappointdesc;
        }
    }
}
