/*
 * Looks up the five text views AuthedActivity declares and assigns them to its fields. No click
 * handlers are attached, so unbind() only clears those fields and the stored activity.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class AuthedActivity_ViewBinding implements Unbinder {
  private AuthedActivity target;

  @UiThread
  public AuthedActivity_ViewBinding(AuthedActivity target, View source) {
    this.target = target;

    // Fails at bind time, naming the quoted field, if an id is missing or its view is not a
    // TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_number = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tv_id_number'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthedActivity target = this.target;
    // A second unbind() throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_id_number = null;
    target.tv_gender = null;
    target.tv_birth = null;
    target.tv_contact = null;
  }
}
