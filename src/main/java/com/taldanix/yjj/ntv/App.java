/*
 * Gives Tinker the enable flags and the delegate class name it needs to build the application
 * object at startup.
 */
package com.taldanix.yjj.ntv;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * The manifest's application: Tinker's host Application, which creates AppLike (the app's real
 * application object) and hands it base-context attachment and onCreate.
 */
public class App extends TinkerApplication {
    /** Tinker's ShareConstants.TINKER_ENABLE_ALL: dex, native libraries and resources. */
    private static final int TINKER_ENABLE_ALL = 0x7;

    public App() {
        // The delegate is named by a string, so moving or renaming AppLike means changing this
        // literal too.
        super(TINKER_ENABLE_ALL, "com.taldanix.yjj.ntv.AppLike");
    }
}
