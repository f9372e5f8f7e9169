/*
 * A lazily created singleton holds one OkHttpClient shared by all downloads. Each download call
 * starts a new thread, runs the request synchronously on it, streams the body to the file and
 * reports through DownloadListener. Every callback runs on that background thread, not on the
 * caller's.
 */
package com.taldanix.yjj.ntv.upgrade;

import com.taldanix.yjj.ntv.AppLike;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 安装包下载：在后台线程把 url 下载到 parentDir 下（文件名取 url 最后一个 / 之后的部分）
 */
public class ApkDownloader {
    private static ApkDownloader instance;
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized ApkDownloader getInstance() {
        if (instance == null) {
            instance = new ApkDownloader();
        }
        return instance;
    }

    /**
     * 成功时回调 onSuccess(文件路径)，失败时回调 onFinished()
     */
    public void download(final String url, final String parentDir, final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name is everything after the last slash; with no slash, lastIndexOf gives -1
                // and the whole url becomes the name. An existing file of that name is
                // overwritten.
                File file = new File(parentDir, url.substring(url.lastIndexOf("/") + 1));
                try {
                    Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body ends the download before any file is
                    // opened.
                    if (!response.isSuccessful() || body == null) {
                        AppLike.log("安装包下载失败: HTTP " + response.code());
                        response.close();
                        listener.onFinished();
                        return;
                    }
                    long total = body.contentLength();
                    InputStream in = body.byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int lastProgress = -1;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Progress is reported only when the length is known, and each
                            // percentage only once. Example: a read that brings done to 8192 of
                            // 20000 reports 40.
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    listener.onProgress(progress);
                                }
                            }
                        }
                    } finally {
                        // The finally closes the file and the response even when a read or write
                        // throws; the catch below then deletes the partial file.
                        out.close();
                        response.close();
                    }
                    listener.onSuccess(file.getAbsolutePath());
                } catch (IOException e) {
                    AppLike.log("安装包下载失败: " + e);
                    file.delete();
                    listener.onFinished();
                }
            }
        }).start();
    }

    public interface DownloadListener {
        /** 下载失败结束 */
        void onFinished();

        /** 下载进度 0-100 */
        void onProgress(int progress);

        /** 下载成功，path 为安装包路径 */
        void onSuccess(String path);
    }
}
