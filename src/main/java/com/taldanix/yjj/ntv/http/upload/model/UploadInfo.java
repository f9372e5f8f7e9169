/*
 * Describes one upload: the task id and upload time, which UploadPresenterImpl sends as form
 * fields; a generic data payload, which UploadPresenterImpl casts to File; an int id; and a
 * dataId.
 */
package com.taldanix.yjj.ntv.http.upload.model;

import java.io.Serializable;

/**
 * 上传文件的对象
 */

public class UploadInfo<T> implements Serializable {

    private String uploadTime;
    private String taskId;
    private T data;
    /**
     * Defaults to 0 when neither setId nor a constructor assigns it.
     */
    private int id;
    private String dataId;

    public UploadInfo(){}

    public UploadInfo(String taskId, String uploadTime) {
        this.uploadTime = uploadTime;
        this.taskId = taskId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }
}
