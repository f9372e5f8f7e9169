/*
 * ButterKnife binding for TimeLineViewHolder. The constructor looks up four views by id in the
 * row's view and assigns them to the holder's fields, and unbind clears them again and forgets the
 * holder.
 */
package com.taldanix.yjj.ntv.ui.order.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.widget.timelineview.TimelineView;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  private TimeLineViewHolder target;

  @UiThread
  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, with the field name in the message.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mDate'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.text_timeline_title, "field 'mMessage'", TextView.class);
    target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'mTimelineView'", TimelineView.class);
    target.mStateName = Utils.findRequiredViewAsType(source, R.id.tv_timeline_state_name, "field 'mStateName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mMessage = null;
    target.mTimelineView = null;
    target.mStateName = null;
  }
}
