/*
 * Makes sure an update APK is on disk and announces it: a complete local copy is reused, otherwise
 * the file is fetched through ApkDownloader. Each start reads the directory, URL, autoCheck flag
 * and expected size from the intent extras, names the file after the URL's last path segment, and
 * compares an existing file's length with the expected size. Whichever path delivers the file
 * posts a DownloadCompleteEvent on the EventBus. The service stops itself on every early return
 * and again from the download callbacks.
 */
package com.taldanix.yjj.ntv.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 *        Description: //下载服务，通过startService()启动，非绑定服务
 */

public class DownloadService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service can only be driven through startService.
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {

        AppLike.log("下载服务启动了");
        //服务被系统重启时intent可能为空
        if(intent == null){
            stopSelf();
            // START_STICKY lets the system recreate the service after a kill; such a restart
            // delivers a null intent, which this branch handles by simply stopping.
            return START_STICKY;
        }
        //该intent是startService时携带的，
        String parentDir = intent.getStringExtra("parentDir");
        String apkUrl = intent.getStringExtra("apkUrl");
        // Local to this start, so a later start does not change the flag this download reports.
        final boolean autoCheck = intent.getBooleanExtra("autoCheck",true);
        // A missing size defaults to 0, so an existing file then counts as complete only if it is
        // empty.
        long fileSize = intent.getLongExtra("fileSize",0);

        //下载文件
        String apkFileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        File apkFile = new File(parentDir,apkFileName);
        if(apkFile.exists()){
            AppLike.log("Target APK file exists,but NOT intact!");

            //安装包完整，则提示安装
            if(apkFile.length() == fileSize){
                AppLike.log("Target APK file already downloaded");

                EventBus.getDefault().post(new DownloadCompleteEvent(apkFile,autoCheck));
                stopSelf();
                return START_STICKY;
            }else {
                apkFile.delete();
            }
        }

        //文件不完整，从网络获取
        if(autoCheck && !NetworkUtils.isConnected()){
            stopSelf();
            return START_STICKY;
        }

        ApkDownloader.getInstance().download(apkUrl,parentDir,new ApkDownloader.DownloadListener() {
            @Override
            public void onFinished() {
                stopSelf();
            }

            @Override
            public void onProgress(int progress) {
                AppLike.log("已下载：" + progress + "%");
            }

            @Override
            public void onSuccess(String path) {
                // The event carries the path reported by the downloader and the autoCheck value
                // captured for this start.
                EventBus.getDefault().post(new DownloadCompleteEvent(new File(path),autoCheck));
                stopSelf();
            }
        });
        return START_STICKY;
    }
}
