/*
 * Holds one search hit as three strings that are filled through setters and read through getters.
 * There are no checks or defaults, so any field that is never set stays null.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * One master found by TaskWrapperApi.searchUser: id, name (fname) and phone (fphone).
 */
public class SeachUserRes {

    private String id;
    private String fname;
    private String fphone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFname() {
        return fname;
    }

    public String getFphone() {
        return fphone;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFphone(String fphone) {
        this.fphone = fphone;
    }
}
