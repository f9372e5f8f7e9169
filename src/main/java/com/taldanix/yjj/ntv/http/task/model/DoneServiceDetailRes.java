/*
 * Plain holder of five strings from the finished-order report, each with a getter and setter and
 * no parsing.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getDoneServiceDetail: what was reported when the order was done.
 * fdoneimage is the file id (ids joined by ",") to sign for the photos.
 */
public class DoneServiceDetailRes {

    private String fbillno;
    /**
     * A date string, not parsed here.
     */
    private String fdonedate;
    /**
     * Kept as one string; this class does not split it into tags.
     */
    private String fdonetags;
    private String fdonedesc;
    /**
     * To sign several photos, split on commas: "a,b" gives two ids, and a single id has no comma.
     */
    private String fdoneimage;

    public String getFbillno() {
        return fbillno;
    }

    public String getFdonedate() {
        return fdonedate;
    }

    public String getFdonetags() {
        return fdonetags;
    }

    public String getFdonedesc() {
        return fdonedesc;
    }

    public String getFdoneimage() {
        return fdoneimage;
    }

    public void setFbillno(String fbillno) {
        this.fbillno = fbillno;
    }

    public void setFdonedate(String fdonedate) {
        this.fdonedate = fdonedate;
    }

    public void setFdonetags(String fdonetags) {
        this.fdonetags = fdonetags;
    }

    public void setFdonedesc(String fdonedesc) {
        this.fdonedesc = fdonedesc;
    }

    public void setFdoneimage(String fdoneimage) {
        this.fdoneimage = fdoneimage;
    }
}
