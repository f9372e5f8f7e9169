package com.taldanix.yjj.ntv.ui.order.boot;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.ui.base.BaseToolbarActivity;
import com.taldanix.yjj.ntv.ui.base.rx.ResponseTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 服务变更记录："orderId" 订单推送过的每次服务变更一行：时间，以及每个变更项的名称和新数量。
 */
public class BootHistoryActivity extends BaseToolbarActivity {

    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_boot_history;
    }

    @Override
    public String getTitleText() {
        return "服务变更记录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = (ListView) findViewById(R.id.lv_boot);
        listView.setEmptyView(findViewById(R.id.tv_empty));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        Map<String, Object> req = new HashMap<>();
        req.put("id", getIntent().getStringExtra("orderId"));
        AppLike.api().bootList(req)
                .compose(new ResponseTransformer<Map<String, Object>>())
                .subscribe(new Action1<ResponseWrapper<Map<String, Object>>>() {
                    @Override
                    public void call(ResponseWrapper<Map<String, Object>> res) {
                        showBootList((List<Map<String, Object>>) res.getOperationResult().getSrvData().get("data"));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        processError(throwable.getMessage());
                    }
                });
    }

    /**
     * Each change: fdate and its entries, each with fname and fqty.
     */
    private void showBootList(List<Map<String, Object>> list) {
        rows.clear();
        for (Map<String, Object> change : list) {
            StringBuilder row = new StringBuilder(String.valueOf(change.get("fdate")));
            for (Map<String, Object> entry : (List<Map<String, Object>>) change.get("entries")) {
                row.append("\n").append(entry.get("fname")).append(" × ").append(entry.get("fqty"));
            }
            rows.add(row.toString());
        }
        adapter.notifyDataSetChanged();
    }
}
