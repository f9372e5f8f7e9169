/*
 * The builder collects the message and the two cancel flags. build creates a new dialog with the
 * style and layout, fills the message view and applies the flags. The private constructor means a
 * dialog can be made only through build.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;

/**
 * Small modal with a spinner and a message, built through LoadingDialogBuilder.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_loading);
    }

    public static class LoadingDialogBuilder {
        private final Context context;
        private String message;
        /**
         * Both flags default to false, so a dialog built without these setters cannot be cancelled
         * by back or by an outside tap.
         */
        private boolean cancelable;
        private boolean canceledOnTouchOutside;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public LoadingDialog build() {
            LoadingDialog dialog = new LoadingDialog(context);
            ((TextView) dialog.findViewById(R.id.tv_loading_msg)).setText(message);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
