/*
 * Wires an AuthActivity to its layout. The constructor looks up ten views by id and stores them in
 * the activity's fields. It then attaches debounced click listeners to five containers, and each
 * listener forwards to the activity's single onClick(View). The five clickable views are kept here
 * so unbind() can detach their listeners later. unbind() may run only once; it clears every field
 * it set and drops the reference to the activity.
 */
package com.taldanix.yjj.ntv.ui.me.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is also what makes a second unbind() call fail.
   */
  private AuthActivity target;

  private View viewBirth;

  private View viewGender;

  private View viewPic1;

  private View viewPic2;

  private View viewPic3;

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time, naming the quoted field, if the id is missing from the
    // layout or the view has the wrong type.
    target.iv_pic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'iv_pic1'", ImageView.class);
    target.iv_pic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'iv_pic2'", ImageView.class);
    target.iv_pic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'iv_pic3'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    // The field name and the layout id differ here: et_idcard is filled from R.id.et_id_number.
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_idcard'", EditText.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
    target.pb_1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb_1'", ProgressBar.class);
    target.pb_2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb_2'", ProgressBar.class);
    target.pb_3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb_3'", ProgressBar.class);
    // Every listener passes the clicked view on, so target.onClick must tell the five sources
    // apart by the view's id. The debouncing base ignores a click that arrives while an earlier
    // one is still pending.
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onClick'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pic1, "method 'onClick'");
    viewPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pic2, "method 'onClick'");
    viewPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pic3, "method 'onClick'");
    viewPic3 = view;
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
    AuthActivity target = this.target;
    // This check runs before anything is cleared, so a repeated call leaves nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic1 = null;
    target.iv_pic2 = null;
    target.iv_pic3 = null;
    target.et_name = null;
    target.et_idcard = null;
    target.tv_gender = null;
    target.tv_birth = null;
    target.pb_1 = null;
    target.pb_2 = null;
    target.pb_3 = null;

    // Each anonymous listener holds the activity, so leaving the listeners set would keep it
    // reachable through its views.
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewPic1.setOnClickListener(null);
    viewPic1 = null;
    viewPic2.setOnClickListener(null);
    viewPic2 = null;
    viewPic3.setOnClickListener(null);
    viewPic3 = null;
  }
}
