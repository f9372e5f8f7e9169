/*
 * Binds each bean through MessageViewHolder and reports clicks through OrderMsgAdapter's listener
 * interface. Only team invitations go further: their tags are copied into extras for
 * ShowInviteActivity, while every other notice is handled by the listener alone.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.ui.team.ShowInviteActivity;

import java.util.List;
import java.util.Map;

/**
 * 提醒列表。点击一行时把它在列表中的位置交给 OnItemActionListener；
 * 团队邀请（tags 中 _hasAction 为 true 且带 teamId）再打开邀请详情。
 */
public class NoticeAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    private Context context;
    private List<Messages.DataBean> messages;
    /**
     * Reuses OrderMsgAdapter.OnItemActionListener, so one listener implementation can serve both
     * lists.
     */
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
                    // The index is looked up at click time, so it follows the bean even if
                    // positions changed after binding; it is -1 if the bean is gone.
                    onItemActionListener.onItemClick(messages.indexOf(bean));
                }
                Map<String, Object> tags = bean.getTags();
                // Only a Boolean true value opens the invite. A string "true", a missing flag, or
                // a missing teamId leaves the click to the listener alone.
                if (tags != null && Boolean.TRUE.equals(tags.get("_hasAction")) && tags.get("teamId") != null) {
                    Intent intent = new Intent(context, ShowInviteActivity.class);
                    for (String key : new String[]{"teamId", "teamName", "masterName", "masterPhoneNumber", "masterAvatar", "description", "teamScale"}) {
                        // Each listed key is cast to String. A missing key puts a null extra, and
                        // a non-String value throws ClassCastException when the row is clicked.
                        intent.putExtra(key, (String) tags.get(key));
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
