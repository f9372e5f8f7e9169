/*
 * Holds a record id, a fservicedate string, a fisschedule flag and a list of history entries. It
 * has the same fields as AppointSuccessBean, but here each entry's fissuccess starts false, while
 * AppointSuccessBean's entries start true.
 */
package com.taldanix.yjj.ntv.order.bean;

import java.util.List;

public class AppointBillData {
    private String id;
    /**
     * Text only; nothing here parses the date or checks its format.
     */
    private String fservicedate;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean fisschedule;
    /**
     * Null until set; the getter hands back the stored list, not a copy.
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
        private String fappointdate;
        private String fappointdesc;
        private boolean fissuccess;

        public String getFappointdate() {
            return fappointdate;
        }

        public void setFappointdate(String fappointdate) {
            this.fappointdate = fappointdate;
        }

        public String getFappointdesc() {
            return fappointdesc;
        }

        public void setFappointdesc(String fappointdesc) {
            this.fappointdesc = fappointdesc;
        }

        public boolean isFissuccess() {
            return fissuccess;
        }

        public void setFissuccess(boolean fissuccess) {
            this.fissuccess = fissuccess;
        }
    }
}
