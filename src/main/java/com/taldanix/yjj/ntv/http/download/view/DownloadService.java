/*
 * IntentService that downloads one fixed file from the configured server into the public Downloads
 * folder, showing progress in a single notification. onHandleIntent runs on the worker thread,
 * builds the notification, then calls download, which hands the URL and target file to
 * DownloadPresenterImpl; progress comes back through the listener into sendNotification. Every
 * notify uses id 0, so each update replaces the same notification, and the builder must exist
 * before download starts.
 */
package com.taldanix.yjj.ntv.http.download.view;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.download.model.DownloadListener;
import com.taldanix.yjj.ntv.http.download.presenter.DownloadPresenterImpl;
import com.taldanix.yjj.ntv.http.download.presenter.IDownloadPresenter;
import com.taldanix.yjj.ntv.util.AppPrefs;

import java.io.File;
import java.io.IOException;

import okhttp3.HttpUrl;

public class DownloadService extends IntentService {
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    private IDownloadPresenter downloadPresenter;

    public DownloadService() {
        // Names the worker thread; queued intents are handled one at a time on it.
        super("Seal");
    }

    private void download() throws IOException {
        // With a null view, completion and errors of the download are not reported; only progress
        // reaches the notification.
        downloadPresenter = new DownloadPresenterImpl(null);
        // The file is served by the configured server (AppPrefs), not a fixed address.
        String url = HttpUrl.get(AppPrefs.getServerUrl()).resolve("/gradle-2.10-all").toString();
        // Each run writes to the same file name, overwriting an earlier download.
        File outPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "heycall.zip");
        // createNewFile leaves an empty file; its IOException reaches onHandleIntent, which shows
        // the failure in the notification.
        if (!outPath.exists()) outPath.createNewFile();
        downloadPresenter.download(url, outPath, new DownloadListener() {
            @Override
            public void onDownloadProgress(int progress, int size) {
                sendNotification(progress, size);
            }
        });
    }

    private void sendNotification(int progress, int size) {
        // Percent done in long arithmetic, e.g. 5242880 of 20971520 gives 25. A size of 0 or -1
        // (length unknown) shows an indeterminate bar.
        if (size > 0) {
            notificationBuilder.setProgress(100, (int) (progress * 100L / size), false);
        } else {
            notificationBuilder.setProgress(0, 0, true);
        }
        // Whole megabytes by integer division, e.g. 5242880 of 20971520 shows 5/20; an unknown
        // size of -1 shows 0.
        notificationBuilder.setContentText(progress / (1024 * 1024) + "/" + size / (1024 * 1024));
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // setAutoCancel(true) dismisses the notification when the user taps it.
        notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("下载任务")
                .setContentText("download file")
                .setAutoCancel(true);
        notificationManager.notify(0, notificationBuilder.build());
        try {
            download();
        } catch (IOException e) {
            e.printStackTrace();
            notificationManager.notify(0, notificationBuilder.setContentText("下载失败").build());
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Removes the id 0 notification when the app's task is swiped away.
        notificationManager.cancel(0);
    }
}
