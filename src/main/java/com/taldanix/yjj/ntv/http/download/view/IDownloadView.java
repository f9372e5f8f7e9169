/*
 * Callbacks that DownloadPresenterImpl invokes, when non-null, after a download finishes or fails.
 */
package com.taldanix.yjj.ntv.http.download.view;

public interface IDownloadView {
    void onComplete();
    void onErro(Throwable throwable);
}
