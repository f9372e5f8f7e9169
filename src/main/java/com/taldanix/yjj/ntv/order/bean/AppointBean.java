/*
 * Holds a record id and a list of history entries, each made of a date string, a fissuccess flag
 * and a description. No field is checked or converted, and the getters return exactly what the
 * setters stored.
 */
package com.taldanix.yjj.ntv.order.bean;

import java.util.List;

public class AppointBean {

    /**
     * id : 1232
     * fhistoryentry : [{"fappointdate":"2019-01-21 13:25","fissuccess":false,"fappointdesc":"沟通车主预约保养成功"},{"fappointdate":"2019-01-21 13:25","fissuccess":false,"fappointdesc":"沟通车主预约保养失败，失败原因：取消预约，继续等待派工"},{"fappointdate":"2019-01-21 13:08","fissuccess":true,"fappointdesc":"沟通车主预约保养成功"}]
     */

    private String id;
    /**
     * Null until setFhistoryentry is called; the getter returns the stored list itself, so changes
     * to that list show in this object.
     */
    private List<FhistoryentryBean> fhistoryentry;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<FhistoryentryBean> getFhistoryentry() {
        return fhistoryentry;
    }

    public void setFhistoryentry(List<FhistoryentryBean> fhistoryentry) {
        this.fhistoryentry = fhistoryentry;
    }

    /**
     * Has the same fields as the entry types in AppointBillData and AppointSuccessBean but is a
     * separate class, so a list of one cannot be passed where another is expected.
     */
    public static class FhistoryentryBean {
        /**
         * fappointdate : 2019-01-21 13:25
         * fissuccess : false
         * fappointdesc : 沟通车主预约保养成功
         */

        private String fappointdate;
        private boolean fissuccess;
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
