/*
 * Holds the reply of the authentication image upload, since UploadApi.uploadAuthImg returns this
 * type: the stored file's name and id, its url and three more source strings, its size and a
 * finish time. Every field has a plain getter and setter with no checks or conversion.
 */
package com.taldanix.yjj.ntv.http.upload.model;

/**
 * 上传认证图片返回的对象
 */

public class UploadImgRes{

    private String fileName;
    private String fileId;
    private String url;
    private String thumbnailSrc;
    private String printTextSrc;
    private String printLogoSrc;
    /**
     * Primitive int, so it reads 0 if never set, and it cannot hold a size above
     * Integer.MAX_VALUE.
     */
    private int fileSize;
    /**
     * Kept as raw text; nothing here parses it into a date.
     */
    private String finishTime;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnailSrc() {
        return thumbnailSrc;
    }

    public void setThumbnailSrc(String thumbnailSrc) {
        this.thumbnailSrc = thumbnailSrc;
    }

    public String getPrintTextSrc() {
        return printTextSrc;
    }

    public void setPrintTextSrc(String printTextSrc) {
        this.printTextSrc = printTextSrc;
    }

    public String getPrintLogoSrc() {
        return printLogoSrc;
    }

    public void setPrintLogoSrc(String printLogoSrc) {
        this.printLogoSrc = printLogoSrc;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }
}
