/*
 * Inflates an item_message row and fills it from a Messages.DataBean. The order, notice and note
 * adapters all share it, and they attach their own click handling to item.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.signalR.bean.Messages;

/**
 * 消息列表的一行：未读标记、标题、时间和描述。订单动态、公告和提醒共用。
 */
class MessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept package-visible so the adapters can set click listeners on the whole row. bind itself
     * sets no listener.
     */
    final View item;
    private final View unread;
    private final TextView subject;
    private final TextView time;
    private final TextView desc;

    private MessageViewHolder(View itemView) {
        super(itemView);
        item = itemView.findViewById(R.id.ll_msg_item);
        unread = itemView.findViewById(R.id.v_unread);
        subject = (TextView) itemView.findViewById(R.id.tv_msg_subject);
        time = (TextView) itemView.findViewById(R.id.tv_msg_time);
        desc = (TextView) itemView.findViewById(R.id.tv_msg_desc);
    }

    static MessageViewHolder create(ViewGroup parent) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    void bind(Messages.DataBean bean) {
        // INVISIBLE rather than GONE keeps the dot's space in the layout, so read and unread rows
        // stay aligned.
        unread.setVisibility(bean.isHavRead() ? View.INVISIBLE : View.VISIBLE);
        subject.setText(bean.getSubject());
        time.setText(bean.getSendTime());
        desc.setText(bean.getDescription());
    }
}
