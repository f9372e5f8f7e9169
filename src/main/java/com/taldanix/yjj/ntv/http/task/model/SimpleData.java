/*
 * Plain pair of strings, fbillno and id, with an empty constructor and a two-argument constructor
 * that takes fbillno first, then id.
 */
package com.taldanix.yjj.ntv.http.task.model;

public class SimpleData {
    private String fbillno;
    private String id;

    public SimpleData() {
    }

    public SimpleData(String fbillno, String id) {
        this.fbillno = fbillno;
        this.id = id;
    }

    public String getFbillno() {
        return fbillno;
    }

    public String getId() {
        return id;
    }

    public void setFbillno(String fbillno) {
        this.fbillno = fbillno;
    }

    public void setId(String id) {
        this.id = id;
    }
}
