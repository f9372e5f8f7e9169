/*
 * Binds the wallet screen's views into a WalletActivity and connects its clickable rows and
 * buttons to the activity's handler methods. The constructor looks up two text views and assigns
 * them to the activity's fields. It then finds five clickable views and gives each one a
 * debouncing click listener that calls the matching activity method. unbind reverses this by
 * clearing the fields and detaching every listener, and it may run only once.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;
  /**
   * The clickable views are kept here only so that unbind can remove their listeners later.
   */
  private View bankcardMngView;
  private View pwdSettingsView;
  private View backView;
  private View accountDetailView;
  private View withdrawView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView,
    // so a layout missing either id fails at bind time rather than at first use.
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.wallet_tv_account, "field 'tv_account'", TextView.class);
    target.wallet_tv_settle_amount = Utils.findRequiredViewAsType(source, R.id.wallet_tv_settle_amount, "field 'wallet_tv_settle_amount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wallet_rl_bankcard_mgn, "method 'naviToBankMng'");
    bankcardMngView = view;
    // A DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start the
    // same navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviToBankMng(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_rl_paymeng_pwd, "method 'naviToPwdSettings'");
    pwdSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviToPwdSettings(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bt_back, "method 'onFinish'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinish(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bt_account_detail, "method 'naviToAccountDetail'");
    accountDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviToAccountDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_bt_withdraw, "method 'naviToWithdraw'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.naviToWithdraw(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind throws instead of clearing
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_account = null;
    target.wallet_tv_settle_amount = null;

    // Each listener is an anonymous class that holds target, so it is removed before the view
    // reference is dropped.
    bankcardMngView.setOnClickListener(null);
    bankcardMngView = null;
    pwdSettingsView.setOnClickListener(null);
    pwdSettingsView = null;
    backView.setOnClickListener(null);
    backView = null;
    accountDetailView.setOnClickListener(null);
    accountDetailView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
