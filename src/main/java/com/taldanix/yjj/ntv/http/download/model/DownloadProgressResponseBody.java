/*
 * Wraps a ResponseBody so that reading its source reports progress: the wrapping source keeps a
 * running byte total and hands it, with the content length, to the listener on every read. Length
 * and type are forwarded unchanged, and source() builds the wrapping once and reuses it. Reads run
 * on the caller's thread while listener calls are queued to the Android main thread, so they may
 * arrive after the read returns.
 */
package com.taldanix.yjj.ntv.http.download.model;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownloadProgressResponseBody extends ResponseBody {
    private ResponseBody responseBody;
    private DownloadListener downloadListener;
    private BufferedSource bufferedSource;

    public DownloadProgressResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    private Source source(BufferedSource source) {
        return new ForwardingSource(source) {
            // Running total for this wrapped source; source() builds it once, so the count spans
            // the whole body.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which adds nothing, so the final total is
                // reported again unchanged.
                totalBytesRead += (bytesRead != -1 ? bytesRead : 0);
                // report the running total to the listener, on the main thread in the order read
                Observable.just(totalBytesRead)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Func1<Long, Integer>() {
                            @Override
                            public Integer call(Long totalBytes) {
                                // Converts the long total to int through its decimal string, e.g.
                                // 5242880L becomes 5242880.
                                return Integer.parseInt(String.valueOf(totalBytes));
                            }
                        })
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer progress) {
                                // The size passed is contentLength cast to int, which OkHttp gives
                                // as -1 when the length is unknown.
                                if (downloadListener != null)
                                    downloadListener.onDownloadProgress(progress,(int) responseBody.contentLength());
                            }
                        });
                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null)
            bufferedSource = Okio.buffer(source(responseBody.source()));
        return bufferedSource;
    }
}
