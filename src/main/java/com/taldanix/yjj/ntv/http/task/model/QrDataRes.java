/*
 * Holds the code's content as one string, which is null until setUrl stores it unchanged.
 */
package com.taldanix.yjj.ntv.http.task.model;

/**
 * srvData of TaskWrapperApi.getQrCode: the content of the order's WeChat code (the address the
 * customer opens by scanning it).
 */
public class QrDataRes {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
