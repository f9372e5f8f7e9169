package com.taldanix.yjj.ntv.ui.home.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.db.dao.HistoryDao;
import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.http.task.model.ResponseWrapper;
import com.taldanix.yjj.ntv.http.task.model.SimpleData;
import com.taldanix.yjj.ntv.http.task.model.TaskListReq;
import com.taldanix.yjj.ntv.http.task.model.TaskListRes;
import com.taldanix.yjj.ntv.order.OrderState;
import com.taldanix.yjj.ntv.order.bean.History;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 订单搜索：按订单号搜索本人的订单，点结果打开订单详情。搜过的文字存进 HistoryDao，最近的在前，点一条再搜一次。
 */
public class SearchOrderActivity extends ToolbarActivity {

    private EditText searchEdit;
    private TextView noResultText;
    private View historyLayout;
    private final List<History> histories = new ArrayList<>();
    private final List<String> historyTexts = new ArrayList<>();
    private final List<TaskListRes.DataBean> results = new ArrayList<>();
    private final List<String> resultTexts = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter, resultAdapter;

    @Override
    protected String getTitleText() {
        return "搜索订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order);
        searchEdit = (EditText) findViewById(R.id.et_search);
        noResultText = (TextView) findViewById(R.id.tv_no_result);
        historyLayout = findViewById(R.id.ll_history);

        ListView historyList = (ListView) findViewById(R.id.lv_history);
        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, historyTexts);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchEdit.setText(historyTexts.get(position));
                search();
            }
        });

        ListView resultList = (ListView) findViewById(R.id.lv_result);
        resultAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, resultTexts);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchOrderActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", results.get(position).getFbillhead_id());
                intent.putExtra("billNumber", results.get(position).getFbillno());
                startActivity(intent);
            }
        });

        findViewById(R.id.bt_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.tv_clear_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyDao().deleteAll();
                loadHistory();
            }
        });
        loadHistory();
    }

    private HistoryDao historyDao() {
        return AppLike.getInstance().getDBSession().getHistoryDao();
    }

    private void loadHistory() {
        histories.clear();
        histories.addAll(historyDao().loadAll());
        Collections.reverse(histories);
        historyTexts.clear();
        for (History history : histories) {
            historyTexts.add(history.getSearchText());
        }
        historyAdapter.notifyDataSetChanged();
        historyLayout.setVisibility(historyTexts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 记下搜索文字：已有的同一文字先删掉，再存一条新的，排到最前。
     */
    private void saveHistory(String text) {
        History history = new History(text);
        int index = histories.indexOf(history);
        if (index >= 0) {
            historyDao().delete(histories.get(index));
        }
        historyDao().insert(history);
        loadHistory();
    }

    private void search() {
        String text = searchEdit.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入订单号", Toast.LENGTH_SHORT).show();
            return;
        }
        saveHistory(text);
        TaskListReq req = new TaskListReq("searchservice", 1, 20);
        req.setSimpleData(new SimpleData(text, null));
        showLoadingDialog();
        AppLike.api().getOrdersByType("searchservice", "json", req)
                .compose(ResultTransformer.<ResponseWrapper<TaskListRes>>create())
                .subscribe(new Action1<ResponseWrapper<TaskListRes>>() {
                    @Override
                    public void call(ResponseWrapper<TaskListRes> res) {
                        hideLoadingDialog();
                        ResponseWrapper.OperationResultBean<TaskListRes> result = res.getOperationResult();
                        if (result == null || !result.isIsSuccess() || result.getSrvData() == null) {
                            Toast.makeText(SearchOrderActivity.this, "搜索失败："
                                    + (result != null ? result.getSimpleMessage() : "数据错误"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showResults(result.getSrvData().getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hideLoadingDialog();
                        Toast.makeText(SearchOrderActivity.this, "搜索失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showResults(List<TaskListRes.DataBean> data) {
        results.clear();
        resultTexts.clear();
        if (data != null) {
            results.addAll(data);
        }
        for (TaskListRes.DataBean bean : results) {
            resultTexts.add(bean.getFbillno() + "  " + bean.getFname() + "  "
                    + OrderState.fromId(bean.getFserstatus()).stateName);
        }
        resultAdapter.notifyDataSetChanged();
        noResultText.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
