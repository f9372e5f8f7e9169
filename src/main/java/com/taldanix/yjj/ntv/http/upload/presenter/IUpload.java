/*
 * Starts an upload described by an UploadInfo; UploadPresenterImpl implements it.
 */
package com.taldanix.yjj.ntv.http.upload.presenter;

import com.taldanix.yjj.ntv.http.upload.model.UploadInfo;

public interface IUpload {
    void uploadFile(UploadInfo info);
}
