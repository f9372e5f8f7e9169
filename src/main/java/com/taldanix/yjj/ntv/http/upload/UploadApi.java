package com.taldanix.yjj.ntv.http.upload;

import com.taldanix.yjj.ntv.http.upload.model.UploadImgRes;
import com.taldanix.yjj.ntv.http.upload.model.UploadRet;

import rx.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 文件上传
 */

public interface UploadApi {
    //图片上传接口
    @Multipart
    @POST("servlet/UploadServlet")
    Observable<UploadRet> uploadImage(@Part("uid") RequestBody uid,
                               @Part("upload_time") RequestBody time,
                               @Part("taskId") RequestBody id,
                               @Part MultipartBody.Part file);
    //上传反馈及其他界面
    @Multipart
    @POST("/fileServer/FileInfo/AjaxUpload")
    Observable<UploadRet> uploadFeedbackImg(@Part MultipartBody.Part file);
    //上传认证界面
    @POST("FileInfo/AjaxUpload")
    @Multipart
    Observable<UploadImgRes> uploadAuthImg(@Part("name") RequestBody requestBody,
                                    @Part MultipartBody.Part file);
}
