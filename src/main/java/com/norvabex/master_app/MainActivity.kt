/*
 * Android activity that shows the Flutter UI, using only FlutterActivity's inherited behavior.
 */
package com.norvabex.master_app

import io.flutter.embedding.android.FlutterActivity

class MainActivity: FlutterActivity()
