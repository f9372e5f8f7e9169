/*
 * Binds each bean of the caller's list through MessageViewHolder. A click first reports the row's
 * current index to the optional listener, then starts NoteDetailActivity with the bean's id,
 * sender key, send time and subject as extras.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.taldanix.yjj.ntv.signalR.bean.Messages;

import java.util.List;

/**
 * 公告列表。点击一行先交给 OnItemClickListener（标记已读），再打开公告详情。
 */
public class NoteAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private Context context;
    /**
     * Held by reference, not copied. Changes the caller makes to this list show up here once the
     * caller notifies the adapter.
     */
    private List<Messages.DataBean> messages;
    private OnItemClickListener onItemClickListener;

    public NoteAdapter(Context context, List<Messages.DataBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
                if (onItemClickListener != null) {
                    // The index is looked up when the click happens, not taken from the bind-time
                    // position, so it still finds the bean if the list shifted without a rebind.
                    // indexOf returns the first equal element, or -1 if the bean was removed.
                    onItemClickListener.onItemClick(messages.indexOf(bean));
                }
                // The detail screen opens whether or not a listener is set, and after the listener
                // has run.
                Intent intent = new Intent(context, NoteDetailActivity.class);
                intent.putExtra("fid", bean.getId());
                intent.putExtra("name", bean.getSenderKey());
                intent.putExtra("time", bean.getSendTime());
                intent.putExtra("title", bean.getSubject());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
}
