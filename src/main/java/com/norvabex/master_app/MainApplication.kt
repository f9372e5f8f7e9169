/*
 * Application class whose onCreate only runs FlutterApplication's startup and adds nothing beyond
 * it.
 */
package com.norvabex.master_app

import io.flutter.app.FlutterApplication

class MainApplication : FlutterApplication() {
    override fun onCreate() {
        super.onCreate()

    }
}
