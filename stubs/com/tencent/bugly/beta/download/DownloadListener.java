// Stand-in for Bugly's upgrade download listener (the upgrade service can't be had here).
package com.tencent.bugly.beta.download;

public interface DownloadListener {
    void onReceive(DownloadTask task);

    void onCompleted(DownloadTask task);

    void onFailed(DownloadTask task, int code, String message);
}
