/*
 * Shows a new-version prompt built from the changelog, size text and button label stored in its
 * arguments bundle. newInstance fills that bundle, and onCreateDialog reads it back under the same
 * three keys. attach only takes effect if it is called before onCreateDialog runs, because that
 * method reads the host to choose its context. The callback is read only when the install button
 * is clicked.
 */
package com.taldanix.yjj.ntv.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;

/**
 * 新版本提示：版本与大小、更新内容，安装按钮（回调 UpgradeCallback.onInstall）和“以后再说”。
 */
public class UpgradeDialog extends DialogFragment {

    private UpgradeCallback callback;
    private Activity host;

    /**
     * Keeps the three texts in the arguments bundle rather than in fields, and onCreateDialog
     * reads them back with the same keys. A null value leaves its text view empty.
     */
    public static UpgradeDialog newInstance(String changelog, String sizeText, String buttonText) {
        UpgradeDialog dialog = new UpgradeDialog();
        Bundle args = new Bundle();
        args.putString("changelog", changelog);
        args.putString("sizeText", sizeText);
        args.putString("buttonText", buttonText);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * 对话框将显示在其上的页面；对话框在它的上下文里建立。
     */
    public void attach(Activity activity) {
        this.host = activity;
    }

    public void setCallback(UpgradeCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the fragment's own activity when attach was never called.
        Context context = host != null ? host : getActivity();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        ((TextView) view.findViewById(R.id.tv_upgrade_size)).setText(getArguments().getString("sizeText"));
        ((TextView) view.findViewById(R.id.tv_upgrade_log)).setText(getArguments().getString("changelog"));
        Button installButton = (Button) view.findViewById(R.id.bt_install);
        installButton.setText(getArguments().getString("buttonText"));
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog closes even when no callback has been set.
                dismiss();
                if (callback != null) {
                    callback.onInstall();
                }
            }
        });
        view.findViewById(R.id.bt_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return new AlertDialog.Builder(context).setTitle("发现新版本").setView(view).create();
    }
}
