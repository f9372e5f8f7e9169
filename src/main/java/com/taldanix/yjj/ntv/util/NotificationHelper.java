/*
 * Posts a tappable notification on one shared channel, wrapping the caller's intent in a pending
 * intent keyed by the notification id.
 */
package com.taldanix.yjj.ntv.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;

/**
 * 通知栏消息，点击后打开给定的 Intent
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "messages";

    public static void showNotification(int id, String title, String content, Intent intent) {
        Context context = AppLike.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channels exist only from API 26 on. Creating a channel that already exists leaves
            // its settings as they are, so repeating this call each time changes nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The id doubles as the request code, so posting again with the same id updates the
        // earlier pending intent's extras instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The same id replaces any notification already shown under it, and autoCancel removes it
        // once it is tapped.
        manager.notify(id, builder.build());
    }
}
