package com.taldanix.yjj.ntv.http.download;

import e.e_2;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;

public interface DownloadApi {
    @GET("/")
    @Streaming
    e_2<ResponseBody> download();
}
