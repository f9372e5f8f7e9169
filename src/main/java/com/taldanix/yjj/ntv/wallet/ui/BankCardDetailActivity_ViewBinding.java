/*
 * The ButterKnife binding for BankCardDetailActivity. The constructor finds the icon and four text
 * views by id in the source view and writes them into the activity's fields, which onCreate then
 * fills. unbind nulls the same five fields and drops the activity reference. A missing id or a
 * view of the wrong type makes Utils.findRequiredViewAsType throw, naming the quoted field.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

/**
 *        Description: //银行卡详情界面
 */

public class BankCardDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private BankCardDetailActivity target;

    @UiThread
    public BankCardDetailActivity_ViewBinding(BankCardDetailActivity target, View source) {
        this.target = target;
        // These assignments must finish before onCreate uses the fields, which is why
        // ButterKnife.bind is called right after setContentView.
        target.wallet_iv_icon = Utils.findRequiredViewAsType(source, R.id.wallet_iv_icon, "field 'wallet_iv_icon'", ImageView.class);
        target.wallet_tv_bank_name = Utils.findRequiredViewAsType(source, R.id.wallet_tv_bank_name, "field 'wallet_tv_bank_name'", TextView.class);
        target.wallet_tv_no = Utils.findRequiredViewAsType(source, R.id.wallet_tv_no, "field 'wallet_tv_no'", TextView.class);
        target.wallet_tv_account_name = Utils.findRequiredViewAsType(source, R.id.wallet_tv_account_name, "field 'wallet_tv_account_name'", TextView.class);
        target.wallet_tv_phone = Utils.findRequiredViewAsType(source, R.id.wallet_tv_phone, "field 'wallet_tv_phone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BankCardDetailActivity target = this.target;
        // Only one unbind is allowed; target is nulled right after this check, so any repeat
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wallet_iv_icon = null;
        target.wallet_tv_bank_name = null;
        target.wallet_tv_no = null;
        target.wallet_tv_account_name = null;
        target.wallet_tv_phone = null;
    }
}
