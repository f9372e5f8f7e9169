/*
 * Downloads one URL into a file: builds a one-off Retrofit client, requests the body through
 * DownloadApi and, in onNext, copies it to the file through DownloadProgressResponseBody so the
 * listener sees progress. Completion and failure go to the IDownloadView when one was given; with
 * null they are dropped.
 */
package com.taldanix.yjj.ntv.http.download.presenter;

import com.taldanix.yjj.ntv.http.download.DownloadApi;
import com.taldanix.yjj.ntv.http.download.model.DownloadListener;
import com.taldanix.yjj.ntv.http.download.model.DownloadProgressResponseBody;
import com.taldanix.yjj.ntv.http.download.view.IDownloadView;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.exceptions.Exceptions;

public class DownloadPresenterImpl implements IDownloadPresenter {
    private IDownloadView iDownloadView;

    public DownloadPresenterImpl(IDownloadView iDownloadView) {
        this.iDownloadView = iDownloadView;
    }

    /**
     * Runs on the calling thread and returns once the body is written to outPath.
     */
    @Override
    public void download(String url, final File outPath, final DownloadListener downloadListener) {
        // The base URL is the root of the target's host, because Retrofit needs one ending in '/';
        // the absolute @Url then overrides it, e.g. a file under path /a/b gets a base with path
        // /.
        new Retrofit.Builder().baseUrl(HttpUrl.get(url).resolve("/"))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(DownloadApi.class).download(url)
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        // Reading through DownloadProgressResponseBody reports the bytes read so far.
                        try {
                            BufferedSink sink = Okio.buffer(Okio.sink(outPath));
                            // writeAll pulls the whole body through the progress wrapper before
                            // close; the listener may be null.
                            sink.writeAll(new DownloadProgressResponseBody(body, downloadListener).source());
                            sink.close();
                        } catch (IOException e) {
                            // Rethrows unchecked; the subscriber wrapper used by subscribe turns
                            // this into onError, so the view sees write failures too.
                            throw Exceptions.propagate(e);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (iDownloadView != null) iDownloadView.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (iDownloadView != null) iDownloadView.onErro(e);
                    }
                });
    }
}
