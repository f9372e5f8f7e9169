/*
 * Holds a record id and an image string as a plain mutable bean that can be built empty or with
 * both values. Nothing here checks or formats either value.
 */
package com.taldanix.yjj.ntv.ui.me.bean;

public class UpdateAvatarBean {

    private String fimage;
    private String id;

    public UpdateAvatarBean() {
    }

    /**
     * The id comes first here, although the fields are declared with fimage first.
     */
    public UpdateAvatarBean(String id, String fimage) {
        this.id = id;
        this.fimage = fimage;
    }

    public String getFimage() {
        return fimage;
    }

    public String getId() {
        return id;
    }

    public void setFimage(String fimage) {
        this.fimage = fimage;
    }

    public void setId(String id) {
        this.id = id;
    }
}
