/*
 * Binder for ResetPwdActivity. It assigns the three password fields, and routes debounced clicks
 * on the submit button to onClick(View). The button has no field of its own and is held only so
 * unbind() can detach its listener. unbind() nulls the fields, clears the listener, and throws if
 * called twice.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class ResetPwdActivity_ViewBinding implements Unbinder {
    private ResetPwdActivity target;

    /**
     * The only reference to the submit button, because the activity declares no field for it.
     */
    private View submitView;

    @UiThread
    public ResetPwdActivity_ViewBinding(ResetPwdActivity target, View source) {
        this.target = target;

        target.et_old = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'et_old'", EditText.class);
        target.et_new = Utils.findRequiredViewAsType(source, R.id.et_new, "field 'et_new'", EditText.class);
        target.et_confirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'et_confirm'", EditText.class);


        // This lookup is required, so a layout without bt_submit fails here.
        View view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdActivity target = this.target;
        // Throws on a second unbind rather than touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_old = null;
        target.et_new = null;
        target.et_confirm = null;


        submitView.setOnClickListener(null);
        submitView = null;
    }
}
