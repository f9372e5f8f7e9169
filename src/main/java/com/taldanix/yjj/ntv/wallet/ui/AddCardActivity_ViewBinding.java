/*
 * The ButterKnife binding for AddCardActivity. The constructor looks up five views by id in the
 * source view and assigns them to the activity's fields, and unbind clears them again.
 * Utils.findRequiredViewAsType throws if an id is missing or the view has another type, and the
 * quoted field description appears in that error.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

/**
 *        Description: //绑定银行卡页面
 */

public class AddCardActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as cleared.
     */
    private AddCardActivity target;

    @UiThread
    public AddCardActivity_ViewBinding(AddCardActivity target, View source) {
        this.target = target;

        target.et_name = Utils.findRequiredViewAsType(source, R.id.wallet_et_name, "field 'et_name'", EditText.class);
        target.et_bankcard = Utils.findRequiredViewAsType(source, R.id.wallet_et_bankcard_no, "field 'et_bankcard'", EditText.class);
        target.et_branch = Utils.findRequiredViewAsType(source, R.id.wallet_et_branch, "field 'et_branch'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.wallet_et_phone, "field 'et_phone'", EditText.class);
        target.wallet_cb_read = Utils.findRequiredViewAsType(source,R.id.wallet_cb_read,"field 'wallet_cb_read'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCardActivity target = this.target;
        // unbind works once; because target is nulled just below, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_bankcard = null;
        target.et_branch = null;
        target.et_phone = null;
        target.wallet_cb_read = null;
    }
}
