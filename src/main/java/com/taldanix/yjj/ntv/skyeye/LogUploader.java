/*
 * Both entry points only write one line to the app log through AppLike.log. init needs no setup,
 * and upload sends nothing whatever manual is, so callers get no result or error to handle.
 */
package com.taldanix.yjj.ntv.skyeye;

import android.app.Application;
import android.content.Context;

import com.taldanix.yjj.ntv.AppLike;

/**
 * Stand-in for the skyeye log-upload service, whose server can't be had here: init and upload
 * run without error, and an upload request only writes a line to the app log; nothing is sent.
 */
public class LogUploader {
    public static void init(Application app) {
        AppLike.log("log uploader: no log server here, uploads are not sent");
    }

    /**
     * Asked for by a "fetch log" push message.
     *
     * @param manual true when the user asked for it
     */
    public static void upload(Context context, boolean manual) {
        AppLike.log("log upload requested (manual=" + manual + "); no log server here, nothing sent");
    }
}
