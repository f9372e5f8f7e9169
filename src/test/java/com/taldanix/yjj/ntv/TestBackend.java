package com.taldanix.yjj.ntv;

import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.util.AppPrefs;

import java.io.IOException;

/**
 * Starts the backend stand-in on this machine and points the app's server setting at it.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static BackendServer start() throws IOException {
        BackendServer backend = BackendServer.start();
        AppPrefs.setConfigServerUrl(backend.url());
        ApiManager.getInstance().onServerUrlChanged();
        return backend;
    }
}
