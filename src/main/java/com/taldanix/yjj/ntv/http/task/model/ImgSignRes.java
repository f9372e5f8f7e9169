/*
 * Plain holder of an image id and its url string, each with a getter and setter and no checks, so
 * either may be null.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * One signed image of a file group: the address it can be loaded from.
 */
public class ImgSignRes {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
