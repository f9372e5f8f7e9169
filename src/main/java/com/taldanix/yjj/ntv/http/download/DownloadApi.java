/*
 * Retrofit call that fetches any absolute URL, streaming the body instead of buffering it in
 * memory.
 */
package com.taldanix.yjj.ntv.http.download;

import rx.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
