package com.taldanix.yjj.ntv.http.upload.presenter;

import com.taldanix.yjj.ntv.http.upload.model.UploadInfo;

/**
 * Implements IUpload with the raw UploadInfo, so no payload type is checked.
 */
public class UploadPresenterImpl implements IUpload {
    @Override
    public void uploadFile(UploadInfo info) {
    }
}
