/*
 * Binds the four text views of AuthFailedActivity by id and routes clicks on the alter button to
 * the activity's onClick(View) through a debounced listener. The button is kept in viewAlter so
 * unbind() can detach that listener. unbind() then clears the activity's view fields and may be
 * called only once.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class AuthFailedActivity_ViewBinding implements Unbinder {
  private AuthFailedActivity target;

  private View viewAlter;

  @UiThread
  public AuthFailedActivity_ViewBinding(final AuthFailedActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type fails here, with the quoted field name in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id_number = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tv_id_number'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_alter, "method 'onClick'");
    viewAlter = view;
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
    AuthFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_id_number = null;
    target.tv_gender = null;
    target.tv_birth = null;

    // Detaching the listener releases the activity, which the anonymous listener captures.
    viewAlter.setOnClickListener(null);
    viewAlter = null;
  }
}
