package com.taldanix.yjj.ntv.ui.order.boot;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;
import com.taldanix.yjj.ntv.ui.widget.OrderListLayout;
import com.taldanix.yjj.ntv.ui.widget.model.OrderItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 服务变更：在可编辑的 OrderListLayout 里修改 "orderList" 各项的数量，把改过的项推送为 "orderId" 订单的一次
 * 服务变更，成功后以 RESULT_OK（isSuccess=true）返回。没有改动时不提交。
 */
public class EditBootActivity extends BaseToolbarActivity {

    private String orderId;
    private List<OrderItem> orderItems;
    private TextView tvTotal;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_boot;
    }

    @Override
    public String getTitleText() {
        return "服务变更";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getStringExtra("orderId");
        orderItems = getIntent().getParcelableArrayListExtra("orderList");
        if (orderItems == null) {
            orderItems = new ArrayList<>();
        }
        tvTotal = (TextView) findViewById(R.id.tv_total);
        OrderListLayout orderListLayout = (OrderListLayout) findViewById(R.id.ll_order_list);
        double total = 0;
        for (OrderItem item : orderItems) {
            total += item.getAmount() * item.getPrice();
        }
        showTotal(total);
        orderListLayout.setOnAmountChangeListener(new OrderListLayout.OnAmountChangeListener() {
            @Override
            public void onAmountChanged(double amount) {
                showTotal(amount);
            }
        });
        orderListLayout.setItems(orderItems, total);
        findViewById(R.id.bt_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                push();
            }
        });
    }

    private void showTotal(double total) {
        tvTotal.setText(String.format(getString(R.string.boot_total), total));
    }

    private void push() {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (OrderItem item : orderItems) {
            if (item.isChanged()) {
                Map<String, Object> entry = new HashMap<>();
                entry.put("id", item.getId());
                entry.put("fname", item.getName());
                entry.put("fqty", item.getAmount());
                entries.add(entry);
            }
        }
        if (entries.isEmpty()) {
            Toast.makeText(this, "没有修改任何项目！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> req = new HashMap<>();
        req.put("id", orderId);
        req.put("entries", entries);
        submitAndReturn(AppLike.api().pushToServiceChange(req)
                .compose(new ResponseTransformer()),
                "服务变更已提交");
    }
}
