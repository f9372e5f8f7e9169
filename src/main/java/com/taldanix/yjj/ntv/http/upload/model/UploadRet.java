/*
 * Holds the result of one upload as two strings, fileId and url, each null until its setter runs.
 */
package com.taldanix.yjj.ntv.http.upload.model;

/**
 * 图片上传返回的对象：文件的 id 和访问地址
 */
public class UploadRet {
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
