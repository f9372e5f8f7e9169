/*
 * Declares the callbacks an authentication presenter can invoke on its view: per-item state,
 * messages, upload errors and loading.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import com.taldanix.yjj.ntv.ui.base.IBaseView;

public interface AuthContract {
    interface AuthApplyView extends IBaseView {
        void showAuthState(int clickId, int state);
        void showAuthMessage(int mode, String message);
        void showUploadError(int position, String error);
        void hideLoading();
    }
}
