/*
 * Binds phone-search results to rows and tracks which of them have been invited. A tap on the
 * invite button goes out through MemberClickListener with the row's current position. The caller
 * does the invite and then calls updateAddState, which records the result by user id and rebinds
 * that row. Because the state is keyed by id, it follows the master's id rather than the row slot.
 */
package com.taldanix.yjj.ntv.ui.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.SeachUserRes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of masters found by phone, each with a button that invites the master into the team. A
 * master once invited keeps a disabled "已邀请" button.
 */
public class MemberSearchAdapter extends RecyclerView.Adapter<MemberSearchAdapter.ResultHolder> {

    public interface MemberClickListener {
        void addMember(int position);
    }

    private final Context context;
    private final List<SeachUserRes> results;
    private final int layoutId;
    /**
     * Ids of invited masters; onBindViewHolder reads it to pick the button text and whether the
     * button is enabled. Entries with the same id share one state.
     */
    private final Set<String> addedIds = new HashSet<>();
    private MemberClickListener listener;

    public MemberSearchAdapter(Context context, List<SeachUserRes> results, int layoutId) {
        this.context = context;
        this.results = results;
        this.layoutId = layoutId;
    }

    public void setOnMemberClickListener(MemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the master at position as invited (added true) or not.
     */
    public void updateAddState(int position, boolean added) {
        if (added) {
            addedIds.add(results.get(position).getId());
        } else {
            addedIds.remove(results.get(position).getId());
        }
        // Changing the set alone does not redraw anything; without this call the button keeps its
        // old text and enabled state until the row is rebound for another reason.
        notifyItemChanged(position);
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ResultHolder holder, int position) {
        SeachUserRes user = results.get(position);
        boolean added = addedIds.contains(user.getId());
        holder.name.setText(user.getFname());
        holder.phone.setText(user.getFphone());
        holder.add.setText(added ? "已邀请" : "添加");
        holder.add.setEnabled(!added);
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, because
                // rows can move in between. NO_POSITION (the row is being removed or an adapter
                // change is still pending) is ignored.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.addMember(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ResultHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final Button add;

        ResultHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
            add = (Button) itemView.findViewById(R.id.bt_add);
        }
    }
}
