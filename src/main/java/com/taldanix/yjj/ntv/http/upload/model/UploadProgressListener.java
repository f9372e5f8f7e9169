/*
 * Single callback that receives two int values, progress and current.
 */
package com.taldanix.yjj.ntv.http.upload.model;

/**
 * 上传文件监听
 */

public interface UploadProgressListener {

    void onProgress(int progress, int current);

}
