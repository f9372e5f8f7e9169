/*
 * Binds ConfirmFailedActivity's three view fields by id from a source view and clears them again
 * on unbind.
 */
package com.taldanix.yjj.ntv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.taldanix.yjj.ntv.R;

public class ConfirmFailedActivity_ViewBinding implements Unbinder {
    private ConfirmFailedActivity target;

    @UiThread
    public ConfirmFailedActivity_ViewBinding(ConfirmFailedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'tagLayout'", TagContainerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmFailedActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the state check above fail for any later unbind call.
        this.target = null;

        target.etContent = null;
        target.tvCount = null;
        target.tagLayout = null;
    }
}
