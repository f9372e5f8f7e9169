/*
 * Shows team members in one of two exclusive row modes chosen by showTransform. In transfer mode a
 * row tap goes to toggle, which keeps at most one checked position and reports each position whose
 * state changed. Otherwise the remove button shows only when captainState is set and the row is
 * not the captain's, and a tap on it goes to confirmRemove. setShowTransform and setCaptainState
 * only store flags and do not redraw, so the caller must refresh the list after changing them.
 */
package com.taldanix.yjj.ntv.ui.team.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.TeamDataRes;

import java.util.List;

/**
 * Rows of team members: name, phone and a captain mark. In transfer mode each row has a check box
 * and one member at a time can be chosen; otherwise a captain sees a remove button on the other
 * members' rows.
 */
public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.MemberHolder> {

    /**
     * updateTransformMenu is told of each member checked or unchecked; confirmRemove of a remove
     * button tapped.
     */
    public interface TransformClickListener {
        void updateTransformMenu(int position);

        void confirmRemove(int position, int adapterPosition);
    }

    private final Context context;
    private final List<TeamDataRes> members;
    private boolean showTransform;
    private boolean captainState;
    private TransformClickListener listener;
    /**
     * The single checked row, or NO_POSITION when none is checked. It is a row position, not a
     * member id.
     */
    private int checkedPosition = RecyclerView.NO_POSITION;

    public TeamMemberAdapter(Context context, List<TeamDataRes> members) {
        this.context = context;
        this.members = members;
    }

    public void setShowTransform(boolean showTransform) {
        this.showTransform = showTransform;
    }

    public void setCaptainState(boolean captainState) {
        this.captainState = captainState;
    }

    public void setListener(TransformClickListener listener) {
        this.listener = listener;
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_team_member, parent, false));
    }

    @Override
    public void onBindViewHolder(final MemberHolder holder, int position) {
        TeamDataRes member = members.get(position);
        // A member counts as captain only when fiscaptain is exactly "1"; null or any other value
        // means not captain.
        boolean isCaptain = "1".equals(member.getFiscaptain());
        holder.name.setText(member.getFname());
        holder.phone.setText(member.getFphone());
        holder.captain.setVisibility(isCaptain ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(showTransform ? View.VISIBLE : View.GONE);
        // Every bind sets the check state from checkedPosition because recycled holders still
        // carry the state of the row they last showed.
        holder.check.setChecked(position == checkedPosition);
        // Example: with showTransform false and captainState true, the captain's own row hides the
        // button and every other row shows it. In transfer mode no row shows it.
        holder.remove.setVisibility(!showTransform && captainState && !isCaptain ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showTransform) {
                    toggle(holder.getAdapterPosition());
                }
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.confirmRemove(holder.getAdapterPosition(), holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Checking a member unchecks the one checked before; each change is reported to the listener.
     */
    private void toggle(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: with row 2 checked, tapping row 5 first clears 2 and reports it, then checks 5
        // and reports it, so one tap can give two listener calls. Tapping row 2 again only clears
        // it, since previous equals position, which leaves nothing checked.
        int previous = checkedPosition;
        if (previous != RecyclerView.NO_POSITION) {
            checkedPosition = RecyclerView.NO_POSITION;
            notifyItemChanged(previous);
            if (listener != null) {
                listener.updateTransformMenu(previous);
            }
        }
        if (previous != position) {
            checkedPosition = position;
            notifyItemChanged(position);
            if (listener != null) {
                listener.updateTransformMenu(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final TextView captain;
        final CheckBox check;
        final Button remove;

        MemberHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_member_name);
            phone = (TextView) itemView.findViewById(R.id.tv_member_phone);
            captain = (TextView) itemView.findViewById(R.id.tv_captain);
            check = (CheckBox) itemView.findViewById(R.id.cb_transform);
            remove = (Button) itemView.findViewById(R.id.bt_remove);
        }
    }
}
