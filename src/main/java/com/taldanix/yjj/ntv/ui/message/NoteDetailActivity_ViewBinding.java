/*
 * Connects NoteDetailActivity's four annotated view fields to views found under source, and clears
 * them again in unbind. The constructor fails through findRequiredViewAsType if any id is missing
 * or has the wrong type.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;

public class NoteDetailActivity_ViewBinding implements Unbinder {
  private NoteDetailActivity target;

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target, View source) {
    this.target = target;

    target.noteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'noteTitle'", TextView.class);
    target.publisherName = Utils.findRequiredViewAsType(source, R.id.publisher_name, "field 'publisherName'", TextView.class);
    target.publisherTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'publisherTime'", TextView.class);
    target.wv_content = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wv_content'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailActivity target = this.target;
    // The target reference is cleared before the fields, so a second unbind finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteTitle = null;
    target.publisherName = null;
    target.publisherTime = null;
    target.wv_content = null;
  }
}
