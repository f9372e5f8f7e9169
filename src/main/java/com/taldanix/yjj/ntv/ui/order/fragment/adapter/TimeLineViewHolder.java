/*
 * Holds the views of one timeline row. ButterKnife fills the four fields from the item view, then
 * the marker view is set up with the view type the adapter passed in.
 */
package com.taldanix.yjj.ntv.ui.order.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.widget.timelineview.TimelineView;

public class TimeLineViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.tv_time)
    TextView mDate;
    @BindView(R.id.text_timeline_title)
    TextView mMessage;
    @BindView(R.id.time_marker) TimelineView mTimelineView;
    @BindView(R.id.tv_timeline_state_name)
    TextView mStateName;

    public TimeLineViewHolder(View itemView, int viewType) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // This must follow bind, because mTimelineView is null until binding assigns it.
        mTimelineView.initLine(viewType);
    }

}
