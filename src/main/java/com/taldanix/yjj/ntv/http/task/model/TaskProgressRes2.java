/*
 * Holds one timeline entry as three strings that are filled through setters and read back
 * unchanged. The date stays text and is never parsed, and the state is given by name rather than
 * as an id that OrderState.fromId could read.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getProgress2, one entry of the progress timeline: when it happened, what
 * happened and the name of the order state it belongs to.
 */
public class TaskProgressRes2 {

    private String fdate;
    private String fdesc;
    private String fstatename;

    public String getFdate() {
        return fdate;
    }

    public String getFdesc() {
        return fdesc;
    }

    public String getFstatename() {
        return fstatename;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public void setFdesc(String fdesc) {
        this.fdesc = fdesc;
    }

    public void setFstatename(String fstatename) {
        this.fstatename = fstatename;
    }
}
