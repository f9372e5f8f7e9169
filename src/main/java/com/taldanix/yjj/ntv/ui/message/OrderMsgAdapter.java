/*
 * The plainest of the three message lists: rows are bound through MessageViewHolder, and a click
 * only reports the bean's current index to the listener. What happens next is left entirely to the
 * listener.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.taldanix.yjj.ntv.signalR.bean.Messages;

import java.util.List;

/**
 * 订单动态列表。点击一行时把它在列表中的位置交给 OnItemActionListener。
 */
public class OrderMsgAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    /**
     * Also used by NoticeAdapter as its click callback type.
     */
    public interface OnItemActionListener {
        void onItemClick(int position);
    }

    private Context context;
    private List<Messages.DataBean> messages;
    private OnItemActionListener onItemActionListener;

    public OrderMsgAdapter(Context context, List<Messages.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemActionListener(OnItemActionListener onItemActionListener) {
        this.onItemActionListener = onItemActionListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return MessageViewHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        final Messages.DataBean bean = messages.get(position);
        holder.bind(bean);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemActionListener != null) {
                    // indexOf runs at click time, so the index matches the list as it is then: the
                    // first equal bean, or -1 if the bean has been removed.
                    onItemActionListener.onItemClick(messages.indexOf(bean));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
