/*
 * Contract for downloading a URL into a file, with an optional progress listener.
 */
package com.taldanix.yjj.ntv.http.download.presenter;

import com.taldanix.yjj.ntv.http.download.model.DownloadListener;

import java.io.File;

public interface IDownloadPresenter {
    void download(String url, File outPath, DownloadListener downloadListener);
}
