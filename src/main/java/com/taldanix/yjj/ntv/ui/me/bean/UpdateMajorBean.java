/*
 * Carries an id together with a fprofield value and its fprofield_txt text as a mutable bean. The
 * only constructor takes all three, so there is no empty form.
 */
package com.taldanix.yjj.ntv.ui.me.bean;

/**
 * 更新专长实体
 */

public class UpdateMajorBean {

    private String fprofield;
    private String id;
    private String fprofield_txt;

    /**
     * The argument order is id, fprofield, fprofield_txt, which differs from the field order, so
     * check positions when calling it.
     */
    public UpdateMajorBean(String id, String fprofield, String fprofield_txt) {
        this.fprofield = fprofield;
        this.id = id;
        this.fprofield_txt = fprofield_txt;
    }

    public String getFprofield() {
        return fprofield;
    }

    public String getFprofield_txt() {
        return fprofield_txt;
    }

    public String getId() {
        return id;
    }

    public void setFprofield(String fprofield) {
        this.fprofield = fprofield;
    }

    public void setFprofield_txt(String fprofield_txt) {
        this.fprofield_txt = fprofield_txt;
    }

    public void setId(String id) {
        this.id = id;
    }

}
