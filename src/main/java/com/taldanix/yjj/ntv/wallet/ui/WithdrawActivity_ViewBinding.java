/*
 * Binds the withdrawal screen's amount input, remaining-amount text and chosen-card label into a
 * WithdrawActivity's fields. The binding has no click handlers because the activity registers its
 * own listeners.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
    this.target = target;

    target.et_amount = Utils.findRequiredViewAsType(source, R.id.wallet_tv_withdraw_amount, "field 'et_amount'", EditText.class);
    target.amount_left = Utils.findRequiredViewAsType(source, R.id.wallet_tv_amount_left, "field 'amount_left'", TextView.class);
    target.tv_chosen = Utils.findRequiredViewAsType(source, R.id.tv_chosen_bankcard, "field 'tv_chosen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // target marks whether the binding is live, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_amount = null;
    target.amount_left = null;
    target.tv_chosen = null;
  }
}
