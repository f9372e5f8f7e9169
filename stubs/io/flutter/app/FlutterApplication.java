// Stand-in for the Flutter engine's application class (the engine is not rebuilt here):
// a plain Application, so the Flutter shell's MainApplication can start.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
    @Override
    public void onCreate() {
        // Unlike here, the real one also initializes Flutter.
        super.onCreate();
    }
}
