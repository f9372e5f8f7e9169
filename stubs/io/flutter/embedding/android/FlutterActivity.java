// Stand-in for the Flutter engine's activity (the engine is not rebuilt here): a plain Activity
// with an empty content view where the engine would draw its Dart UI.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class FlutterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
