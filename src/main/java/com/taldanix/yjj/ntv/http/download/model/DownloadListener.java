/*
 * Progress callback; DownloadProgressResponseBody passes the bytes read so far and the content
 * length.
 */
package com.taldanix.yjj.ntv.http.download.model;

public interface DownloadListener {
    void onDownloadProgress(int progress, int size);
}
