/*
 * Draws a row of filter tabs from the static filters list and highlights the one at selected. A
 * tap moves the selection, redraws every item and reports the tapped position to the listener.
 * That position indexes filters, whose second value is the value to filter by, with null meaning
 * all.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细顶部的筛选条：每项为（显示文字，筛选值），筛选值 null 为全部
 */
public class TransactionFilterAdapter extends RecyclerView.Adapter<TransactionFilterAdapter.FilterHolder> {

    /**
     * Static and public, so every instance shares it. Adding to it changes getItemCount for all
     * adapters. Index 0, "全部", is the first selection.
     */
    public static final List<Pair<String, String>> filters = new ArrayList<>();

    static {
        filters.add(new Pair<String, String>("全部", null));
        filters.add(new Pair<String, String>("收入", "收入"));
        filters.add(new Pair<String, String>("支出", "支出"));
    }

    private Context context;
    private FilterClickListener listener;
    private int selected = 0;

    public TransactionFilterAdapter(Context context) {
        this.context = context;
    }

    public void setFilterClickListener(FilterClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_item_filter, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterHolder holder, int position) {
        holder.tvFilter.setText(filters.get(position).first);
        // The selected state and the text colour are set on every bind, because a recycled holder
        // keeps whatever its previous bind left.
        holder.tvFilter.setSelected(position == selected);
        holder.tvFilter.setTextColor(context.getResources().getColor(
                position == selected ? R.color.wallet_filter_selected : R.color.wallet_filter_normal));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the position at tap time rather than the one bound when
                // the listener was set. notifyDataSetChanged then rebinds all items, so the
                // previous tab loses its highlight.
                int pos = holder.getAdapterPosition();
                selected = pos;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onFilterClick(pos, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        TextView tvFilter;

        FilterHolder(View itemView) {
            super(itemView);
            tvFilter = itemView.findViewById(R.id.wallet_tv_filter);
        }
    }
}
