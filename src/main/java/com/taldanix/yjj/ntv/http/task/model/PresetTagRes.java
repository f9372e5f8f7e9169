/*
 * Holds one preset tag as two strings, id and number, which are stored as given and stay null
 * until set.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * One preset tag; number is the text shown on the tag.
 */
public class PresetTagRes {

    private String id;
    private String number;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
