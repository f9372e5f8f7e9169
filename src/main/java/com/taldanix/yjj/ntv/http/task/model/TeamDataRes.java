/*
 * Holds one team member row as six strings, all set and read back unchanged with no checks or
 * defaults.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * One member of a team: the team (tid, tname), the member's id (fid), name (fname) and phone
 * (fphone), and whether the member is its captain ("1").
 */
public class TeamDataRes {

    private String tid;
    private String tname;
    private String fid;
    /**
     * A string flag, not a boolean. Test it as "1".equals(getFiscaptain()), which also yields
     * false when the field is null instead of throwing.
     */
    private String fiscaptain;
    private String fname;
    private String fphone;

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    public String getFid() {
        return fid;
    }

    public String getFiscaptain() {
        return fiscaptain;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFiscaptain(String fiscaptain) {
        this.fiscaptain = fiscaptain;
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
