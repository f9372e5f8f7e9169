package com.taldanix.yjj.ntv.http.upload.view;

/**
 * 上传文件
 */

public interface IUploadView {

}
