package com.taldanix.yjj.ntv.http.download;

import rx.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;

public interface DownloadApi {
    @GET("/")
    @Streaming
    Observable<ResponseBody> download();
}
