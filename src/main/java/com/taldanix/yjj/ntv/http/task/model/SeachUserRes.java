package com.taldanix.yjj.ntv.http.task.model;

/**
 * One user found by TaskWrapperApi.searchUser.
 */
public class SeachUserRes {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
