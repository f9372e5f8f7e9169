package com.taldanix.yjj.ntv.ui.home.child;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.TaskListRes;
import com.taldanix.yjj.ntv.order.OrderState;

import java.util.List;

/**
 * 订单卡片：单号、状态、客户，两行信息（标签名 tag1Name、tag2Name：时间和地址），以及按订单状态的左右两个按钮
 * （文字取 OrderState 的 leftAction/rightAction，为空则不显示）。左按钮回调 onItemClick，右按钮回调 onItemButtonClick。
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {

    private Context context;
    private List<TaskListRes.DataBean> tasks;
    private TabTaskFragment.ItemActionListener listener;
    private String tag1Name;
    private String tag2Name;

    public TaskListAdapter(Context context, List<TaskListRes.DataBean> tasks, TabTaskFragment.ItemActionListener listener,
                           String tag1Name, String tag2Name) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
        this.tag1Name = tag1Name;
        this.tag2Name = tag2Name;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task, parent, false));
    }

    @Override
    public void onBindViewHolder(final TaskViewHolder holder, int position) {
        TaskListRes.DataBean task = tasks.get(position);
        final OrderState state = OrderState.fromId(task.getFserstatus());
        // 记下列表里的位置：外面包了 LRecyclerViewAdapter，holder 在 RecyclerView 里的位置含它加的头部。
        holder.position = position;
        holder.billNoText.setText(task.getFbillno());
        holder.stateText.setText(state.stateName);
        holder.customerText.setText(task.getFname());
        holder.tag1Text.setText(tag1Name + "：" + (task.getFservicedate() == null ? "" : task.getFservicedate()));
        holder.tag2Text.setText(tag2Name + "：" + (task.getFaddress() == null ? "" : task.getFaddress()));
        holder.leftButton.setText(state.leftAction);
        holder.leftButton.setVisibility(state.leftAction.isEmpty() ? View.GONE : View.VISIBLE);
        holder.rightButton.setText(state.rightAction);
        holder.rightButton.setVisibility(state.rightAction.isEmpty() ? View.GONE : View.VISIBLE);
        holder.leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.position, state);
            }
        });
        holder.rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemButtonClick(v, holder.position, state);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView billNoText, stateText, customerText, tag1Text, tag2Text;
        Button leftButton, rightButton;
        int position;

        TaskViewHolder(View itemView) {
            super(itemView);
            billNoText = (TextView) itemView.findViewById(R.id.tv_bill_no);
            stateText = (TextView) itemView.findViewById(R.id.tv_order_state);
            customerText = (TextView) itemView.findViewById(R.id.tv_customer_name);
            tag1Text = (TextView) itemView.findViewById(R.id.tv_tag_1);
            tag2Text = (TextView) itemView.findViewById(R.id.tv_tag_2);
            leftButton = (Button) itemView.findViewById(R.id.bt_left);
            rightButton = (Button) itemView.findViewById(R.id.bt_right);
        }
    }
}
