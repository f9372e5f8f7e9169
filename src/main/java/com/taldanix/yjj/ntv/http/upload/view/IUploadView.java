/*
 * Receives each upload's outcome; both callbacks get back the UploadInfo that started the upload.
 */
package com.taldanix.yjj.ntv.http.upload.view;

import com.taldanix.yjj.ntv.http.upload.model.UploadInfo;
import com.taldanix.yjj.ntv.http.upload.model.UploadRet;

/**
 * 上传文件
 */

public interface IUploadView {

    void onUploadSuccess(UploadInfo info, UploadRet ret);

    void onUploadFailed(UploadInfo info, String message);
}
