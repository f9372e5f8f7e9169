/*
 * Lazily created singleton whose init only logs the package name of the base context it is handed.
 */
package com.taldanix.yjj.ntv;

import android.content.Context;

/**
 * Startup step run from AppLike.onBaseContextAttached, before onCreate, when only the base
 * context is available.
 */
public class AppInitializer {
    private static AppInitializer instance;

    /**
     * Synchronized so that two first calls racing each other still create a single instance.
     */
    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public void init(Context base) {
        AppLike.log("base context attached: " + base.getPackageName());
    }
}
