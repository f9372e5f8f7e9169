/*
 * Fills TransactionActivity's six TextView fields from the inflated layout and clears them in
 * unbind. Each lookup uses findRequiredViewAsType, which throws with the given field description
 * when the id is missing or the view is not a TextView. A layout change that drops one of these
 * ids therefore fails at bind time rather than on first use.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class TransactionActivity_ViewBinding implements Unbinder {
    private TransactionActivity target;

    @UiThread
    public TransactionActivity_ViewBinding(TransactionActivity target, View source) {
        this.target = target;

        target.wallet_tv_amount = Utils.findRequiredViewAsType(source, R.id.wallet_tv_amount, "field 'wallet_tv_amount'", TextView.class);
        target.wallet_tv_purpose = Utils.findRequiredViewAsType(source, R.id.wallet_tv_purpose, "field 'wallet_tv_purpose'", TextView.class);
        target.wallet_tv_term = Utils.findRequiredViewAsType(source, R.id.wallet_tv_term, "field 'wallet_tv_term'", TextView.class);
        target.wallet_tv_channel = Utils.findRequiredViewAsType(source, R.id.wallet_tv_channel, "field 'wallet_tv_channel'", TextView.class);
        target.wallet_tv_time = Utils.findRequiredViewAsType(source, R.id.wallet_tv_time, "field 'wallet_tv_time'", TextView.class);
        target.wallet_tv_no = Utils.findRequiredViewAsType(source, R.id.wallet_tv_no, "field 'wallet_tv_no'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TransactionActivity target = this.target;
        // Bindings can be cleared only once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, so the activity must
        // not touch them after unbind.
        target.wallet_tv_amount = null;
        target.wallet_tv_purpose = null;
        target.wallet_tv_term = null;
        target.wallet_tv_channel = null;
        target.wallet_tv_time = null;
        target.wallet_tv_no = null;
    }
}
