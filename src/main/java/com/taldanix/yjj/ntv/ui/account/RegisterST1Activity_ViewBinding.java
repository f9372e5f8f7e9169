/*
 * Connects RegisterST1Activity's bound fields to views in the given source and wires the send-code
 * and Next buttons to getSMSCode and validateSMSCode; unbind undoes all of it. ButterKnife.bind in
 * the activity locates this class by its name, so the name and constructor signature must stay as
 * they are.
 */
package com.taldanix.yjj.ntv.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class RegisterST1Activity_ViewBinding implements Unbinder {
  private RegisterST1Activity target;

  private View getSmsView;

  private View nextView;

  @UiThread
  public RegisterST1Activity_ViewBinding(final RegisterST1Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type, so layout mismatches surface when binding.
    target.et_company_id = Utils.findRequiredViewAsType(source, R.id.et_company_id, "field 'et_company_id'", EditText.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'et_phoneNumber'", EditText.class);
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'et_sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_sms, "field 'bt_get_sms' and method 'getSMSCode'");
    target.bt_get_sms = Utils.castView(view, R.id.bt_get_sms, "field 'bt_get_sms'", Button.class);
    // The raw view is kept so unbind can detach its listener later.
    getSmsView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // previous one, so a fast double tap sends a single code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getSMSCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'validateSMSCode'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validateSMSCode(p0);
      }
    });
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.title_phoneNumber = Utils.findRequiredViewAsType(source, R.id.title_phonenumber, "field 'title_phoneNumber'", ImageView.class);
    target.title_smsCode = Utils.findRequiredViewAsType(source, R.id.title_smscode, "field 'title_smsCode'", ImageView.class);
    target.cb_read = Utils.findRequiredViewAsType(source, R.id.cb_read, "field 'cb_read'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterST1Activity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_company_id = null;
    target.et_phoneNumber = null;
    target.et_sms = null;
    target.bt_get_sms = null;
    target.bt_next = null;
    target.tv_protocol = null;
    target.title_phoneNumber = null;
    target.title_smsCode = null;
    target.cb_read = null;

    // Removing the listeners releases the anonymous classes that hold target, so the views no
    // longer keep the activity reachable.
    getSmsView.setOnClickListener(null);
    getSmsView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
