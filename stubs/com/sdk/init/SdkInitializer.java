// Stand-in for an outside SDK's start-up hook (that SDK is not served here): there is nothing to
// start, so init does nothing.
package com.sdk.init;

import android.app.Application;

public class SdkInitializer {
    public static void init(Application application) {
    }
}
