/*
 * Dialog fragment base that satisfies IBaseView mostly with empty methods for subclasses to
 * override. The one state it keeps is content loading: processContentLoading makes an
 * indeterminate ProgressBar once and shows it, and processContentLoaded hides it again.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ProgressBar;

public abstract class BaseDialogFragment extends DialogFragment implements IBaseView{
    private ProgressBar contentProgressBar;

    @Override
    public void hideAlertDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void processContentLoaded() {
        // Nothing happens when loading was never started, since the bar is still null.
        if (contentProgressBar != null) contentProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void processContentLoading() {
        // The bar is created on the first call only and reused by every later one.
        if (contentProgressBar == null) {
            contentProgressBar = new ProgressBar(getContext());
            contentProgressBar.setIndeterminate(true);
        }
        contentProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void processError(String errorMessage) {

    }

    @Override
    public void processSubmitResponsed() {

    }

    @Override
    public void processSubmitting(String message, boolean isCancelable) {

    }

    @Override
    public void showAlertDialog(String message, BaseActivity.AlertType alertType) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public void showToast(String message) {

    }
}
