// Stand-in for Tinker's ApplicationLike (Tinker, the hot-fix library, is not served here). An app
// puts its start-up code in a subclass; TinkerApplication, the real Application object, creates it
// and forwards base-context attachment and onCreate to it. Tinker's patch-load flags and result are
// passed in, but this build loads no patches, so nothing reads them.
package com.tencent.tinker.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public abstract class ApplicationLike {
    private final Application application;

    public ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                           long applicationStartElapsedTime, long applicationStartMillisTime,
                           Intent tinkerResultIntent) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void onBaseContextAttached(Context base) {
    }

    public void onCreate() {
    }
}
