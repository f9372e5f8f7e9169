package com.taldanix.yjj.ntv.ui.order.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.TaskProgressRes2;
import com.taldanix.yjj.ntv.ui.widget.timelineview.TimelineView;

import java.util.List;

/**
 * The rows of an order's progress timeline, first step at the top. The view type of a row tells its
 * marker whether it is the first, the last or the only one, so the connecting line stops there.
 */
public class TimelineAdapter extends RecyclerView.Adapter<TimeLineViewHolder> {

    /**
     * Registered by the screen that shows the timeline; the rows report nothing back yet.
     */
    public interface TimelineListener {
    }

    private final List<TaskProgressRes2> items;
    private TimelineListener listener;

    public TimelineAdapter(List<TaskProgressRes2> items) {
        this.items = items;
    }

    public void setListener(TimelineListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false);
        return new TimeLineViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TimeLineViewHolder holder, int position) {
        TaskProgressRes2 item = items.get(position);
        holder.mDate.setText(item.getFdate());
        holder.mMessage.setText(item.getFdesc());
        holder.mStateName.setText(item.getFstatename());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
