/*
 * Pairs an id with a work-years string. The accessors call the id MasterId, so getMasterId and
 * setMasterId read and write the id field.
 */
package com.taldanix.yjj.ntv.ui.me.bean;

public class UpdateWYBean {
    private String fworkyears;
    private String id;

    public String getMasterId() {
        return id;
    }

    public String getWorkyears() {
        return fworkyears;
    }

    public void setMasterId(String mId) {
        this.id = mId;
    }

    public void setWorkyears(String workYears) {
        this.fworkyears = workYears;
    }
}
