package com.taldanix.yjj.ntv.ui.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.taldanix.yjj.ntv.signalR.bean.Messages;

import java.util.List;

/**
 * 提醒列表。点击一行时把它在列表中的位置交给 OnItemActionListener。
 */
public class NoticeAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private Context context;
    private List<Messages.DataBean> messages;
    private OrderMsgAdapter.OnItemActionListener onItemActionListener;

    public NoticeAdapter(Context context, List<Messages.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemActionListener(OrderMsgAdapter.OnItemActionListener onItemActionListener) {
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
