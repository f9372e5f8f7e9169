/*
 * Sets FBDetailActivity's five view fields from the inflated layout, and clears them again when
 * unbind is called.
 */
package com.taldanix.yjj.ntv.ui.order.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class FBDetailActivity_ViewBinding implements Unbinder {
  private FBDetailActivity target;

  @UiThread
  public FBDetailActivity_ViewBinding(FBDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type; the quoted field name is
    // used in the error message if the view is missing.
    target.tv_fbNo = Utils.findRequiredViewAsType(source, R.id.tv_fb_no, "field 'tv_fbNo'", TextView.class);
    target.tv_src_billno = Utils.findRequiredViewAsType(source, R.id.tv_src_billno, "field 'tv_src_billno'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'gridLayout'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fbNo = null;
    target.tv_src_billno = null;
    target.tv_status = null;
    target.tv_desc = null;
    target.gridLayout = null;
  }
}
