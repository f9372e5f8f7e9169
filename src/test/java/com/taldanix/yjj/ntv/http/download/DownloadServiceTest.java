/*
 * Starts DownloadService with a bare intent and checks, through the notification it posts and the
 * file it writes, that it saves the file served at /gradle-2.10-all as heycall.zip in the public
 * downloads folder. The first test serves 300 KB plus 5 bytes and waits for progress 100 together
 * with identical file bytes. The second serves zero bytes and waits for an indeterminate progress
 * bar. Both tests poll with waitFor because the transfer completes asynchronously.
 */
package com.taldanix.yjj.ntv.http.download;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.http.download.view.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest extends TestBackend {

    @Test
    public void theServedFileIsDownloadedWithItsProgressShown() throws Exception {
        // 300 * 1024 + 5 = 307205 bytes, which is not a whole number of kilobytes.
        final byte[] bytes = new byte[300 * 1024 + 5];
        for (int i = 0; i < bytes.length; i++) {
            // A repeating pattern rather than zeros, so a shifted or reordered copy would not
            // compare equal.
            bytes[i] = (byte) (i * 31);
        }
        backend.tasks.putFile("/gradle-2.10-all", bytes);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The folder may not exist in the test file system yet, and the service is expected to
        // write heycall.zip into it.
        downloads.mkdirs();
        final File file = new File(downloads, "heycall.zip");

        Context context = AppLike.getAppContext();
        Robolectric.buildService(DownloadService.class, new Intent(context, DownloadService.class))
                .create().startCommand(0, 1);
        final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The test reads the notification posted with id 0.
                Notification shown = shadowOf(notifications).getNotification(0);
                // Progress 100 alone is not enough: the file, read again on each poll, must also
                // match every byte.
                return shown != null && shown.extras.getInt(Notification.EXTRA_PROGRESS) == 100
                        && Arrays.equals(bytes, Files.readAllBytes(file.toPath()));
            }
        });
        // The small icon is a real drawable, which the system needs to post the notification.
        assertNotNull(context.getDrawable(shadowOf(notifications).getNotification(0).icon));
    }

    @Test
    public void anEmptyFileIsDownloadedWithAnIndeterminateBar() throws Exception {
        // A zero-length file gives no total to measure progress against.
        backend.tasks.putFile("/gradle-2.10-all", new byte[0]);

        Context context = AppLike.getAppContext();
        Robolectric.buildService(DownloadService.class, new Intent(context, DownloadService.class))
                .create().startCommand(0, 1);
        final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Notification shown = shadowOf(notifications).getNotification(0);
                // With nothing to count, the notification must show an indeterminate bar.
                return shown != null && shown.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE);
            }
        });
    }
}
