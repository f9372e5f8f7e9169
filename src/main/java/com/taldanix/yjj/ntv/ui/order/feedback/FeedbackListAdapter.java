package com.taldanix.yjj.ntv.ui.order.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.FeedbackListRes;

import java.util.List;

/**
 * One row per feedback: its bill number and description. Clicks are reported by the wrapping
 * LRecyclerViewAdapter.
 */
public class FeedbackListAdapter extends RecyclerView.Adapter<FeedbackListAdapter.Holder> {

    private List<FeedbackListRes.DataBean> dataList;

    public FeedbackListAdapter(List<FeedbackListRes.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FeedbackListRes.DataBean bean = dataList.get(position);
        holder.billNo.setText(bean.getFbillno());
        holder.desc.setText(bean.getFprodesript());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView billNo;
        TextView desc;

        Holder(View itemView) {
            super(itemView);
            billNo = (TextView) itemView.findViewById(R.id.tv_fb_billno);
            desc = (TextView) itemView.findViewById(R.id.tv_fb_desc);
        }
    }
}
