/*
 * Single-method callback with no arguments, so an anonymous class or lambda can serve as it.
 */
package com.taldanix.yjj.ntv.ui.base;

/**
 * Told when a logout has finished.
 */
public interface LogoutCallback {
    void onLogout();
}
