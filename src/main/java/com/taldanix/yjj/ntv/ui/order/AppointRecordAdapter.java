/*
 * Inflates an item_appoint_record row for each entry of the caller's list. It shows the
 * appointment date, a success or failure label with a matching color, and the description.
 */
package com.taldanix.yjj.ntv.ui.order;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.AppointHistoryRes;

import java.util.List;

/**
 * One row per appointment record: its time, whether it succeeded and what was noted.
 */
public class AppointRecordAdapter extends RecyclerView.Adapter<AppointRecordAdapter.RecordHolder> {

    private final Context context;
    /**
     * Held by reference. Changes the caller makes appear after the caller notifies the adapter.
     */
    private final List<AppointHistoryRes.DataBean> records;

    public AppointRecordAdapter(Context context, List<AppointHistoryRes.DataBean> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_appoint_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        AppointHistoryRes.DataBean record = records.get(position);
        holder.dateView.setText(record.getFappointdate());
        // Both the label and its color are set on every bind. A recycled holder would otherwise
        // keep the previous record's color.
        holder.resultView.setText(record.isFissuccess() ? "预约成功" : "预约失败");
        // Successful records use the green value parsed from the hex string; failed ones use
        // Color.RED.
        holder.resultView.setTextColor(record.isFissuccess() ? Color.parseColor("#4CAF50") : Color.RED);
        holder.descView.setText(record.getFappointdesc());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Caches the three TextViews, so findViewById runs once per holder rather than once per bind.
     */
    static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView dateView;
        final TextView resultView;
        final TextView descView;

        RecordHolder(View itemView) {
            super(itemView);
            dateView = (TextView) itemView.findViewById(R.id.tv_appoint_date);
            resultView = (TextView) itemView.findViewById(R.id.tv_appoint_result);
            descView = (TextView) itemView.findViewById(R.id.tv_appoint_desc);
        }
    }
}
