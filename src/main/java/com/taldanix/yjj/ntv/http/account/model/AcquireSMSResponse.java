/*
 * Holds one entry of the list that AccountApi.acquireSMS decodes: a file id and a URL string, both
 * plain settable fields.
 */
package com.taldanix.yjj.ntv.http.account.model;

public class AcquireSMSResponse {
    private String fileId;
    private String url;

    public String getFileId() {
        return fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
