/*
 * Plain holder of four strings, each with a getter and setter and no conversion.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * The customer's comment on a finished order. frealamount is the amount paid as a numeric string and
 * fqual_txt the tags, joined by commas.
 */
public class CommentRes {

    private String fevaludesc;
    /**
     * The star rating stays a string; a caller needing a number must parse it and handle a null or
     * blank value.
     */
    private String fqualstar;
    private String frealamount;
    /**
     * Split on commas to get the tags, so "quick,clean" gives two.
     */
    private String fqual_txt;

    public String getFevaludesc() {
        return fevaludesc;
    }

    public String getFqualstar() {
        return fqualstar;
    }

    public String getFrealamount() {
        return frealamount;
    }

    public String getFqual_txt() {
        return fqual_txt;
    }

    public void setFevaludesc(String fevaludesc) {
        this.fevaludesc = fevaludesc;
    }

    public void setFqualstar(String fqualstar) {
        this.fqualstar = fqualstar;
    }

    public void setFrealamount(String frealamount) {
        this.frealamount = frealamount;
    }

    public void setFqual_txt(String fqual_txt) {
        this.fqual_txt = fqual_txt;
    }
}
