/*
 * Shows transaction records as one flat list that mixes month headers and transaction rows.
 * getItemViewType picks the header type for any bean with a non-null groupDate, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills the holder after
 * checking its class. The adapter inserts no headers itself, so the list passed in must already
 * hold each header before its transactions. The list is kept by reference, and changes show after
 * a notify call.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.wallet.bean.TransactionListBean;

import java.util.List;

/**
 * 交易明细列表：月份分组项（只有 groupDate）与交易项
 */
public class TransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and compared in onCreateViewHolder; they only need
     * to differ.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private List<TransactionListBean> transactions;

    public TransactionAdapter(Context context, List<TransactionListBean> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemViewType(int position) {
        // The only test is groupDate != null. A bean that has both a groupDate and transaction
        // fields shows as a header, and its transaction fields are not shown.
        return transactions.get(position).getGroupDate() != null ? TYPE_GROUP : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's context.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_GROUP) {
            return new GroupHolder(inflater.inflate(R.layout.wallet_item_transaction_group, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.wallet_item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransactionListBean bean = transactions.get(position);
        // Branches on the holder class rather than the view type. The two agree because
        // onCreateViewHolder built this holder from getItemViewType for the same position.
        if (holder instanceof GroupHolder) {
            ((GroupHolder) holder).tvDate.setText(bean.getGroupDate());
        } else {
            ItemHolder item = (ItemHolder) holder;
            item.tvName.setText(bean.getTransactionName());
            item.tvTime.setText(bean.getTransactionTime());
            item.tvAmount.setText(bean.getTransactionAmount());
            item.tvState.setText(bean.getTransactionState());
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        TextView tvDate;

        GroupHolder(View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.wallet_tv_group_date);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvAmount;
        TextView tvState;

        ItemHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.wallet_tv_item_name);
            tvTime = itemView.findViewById(R.id.wallet_tv_item_time);
            tvAmount = itemView.findViewById(R.id.wallet_tv_item_amount);
            tvState = itemView.findViewById(R.id.wallet_tv_item_state);
        }
    }
}
