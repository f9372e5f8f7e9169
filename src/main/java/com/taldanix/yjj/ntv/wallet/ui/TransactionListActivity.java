/*
 * Shows the current user's transactions as a paged, refreshable list with month header rows,
 * narrowed by tags in a horizontal strip above it. Every load goes through
 * TransactionPresenter.loadTransactions with a page size of 10, the user id and currentFilter. The
 * loadMore flag tells showTransactions whether to replace or extend rawMaps. showTransactions then
 * rebuilds the displayed list from all of rawMaps, adding a header bean wherever the month
 * changes.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.util.AppPrefs;
import com.taldanix.yjj.ntv.util.DateUtils;
import com.taldanix.yjj.ntv.wallet.presenter.TransactionPresenter;
import com.taldanix.yjj.ntv.wallet.bean.TransactionListBean;
import com.taldanix.yjj.ntv.wallet.view.ITrans;
import com.seal.jienorlib.ui.widget.SimpleRVDivider;
import com.seal.jienorlib.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TransactionListActivity extends RefreshListActivity implements ITrans {
    private RecyclerView filterRecycler;
    private TransactionPresenter presenter;
    /**
     * Display rows shared with the adapter: header beans and transaction beans interleaved,
     * rebuilt in full on every result.
     */
    private List<TransactionListBean> transactions = new ArrayList<>();
    /**
     * Raw maps of every page loaded so far for the current filter, the source the display rows are
     * rebuilt from.
     */
    private List<Map> rawMaps = new ArrayList<>();
    private View emptyView;
    /**
     * Filter value of the last tapped tag, null until a tag is tapped; refreshes and later pages
     * reuse it.
     */
    String currentFilter;

    public static void start(Context context) {
        Intent intent = new Intent(context, TransactionListActivity.class);
        context.startActivity(intent);
    }

    private void initFilter() {
        filterRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.addItemDecoration(new SimpleRVDivider(ConvertUtils.dp2px(18.0F, this), this, false, 0));
        TransactionFilterAdapter filterAdapter = new TransactionFilterAdapter(this);
        filterAdapter.setFilterClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(int position, View view) {
                Pair data = TransactionFilterAdapter.filters.get(position);
                currentFilter = (String) data.second;
                // A tag tap reloads from firstPage with loadMore false, so rawMaps is replaced
                // rather than extended, and currentPage is reset to match.
                presenter.loadTransactions(firstPage, 10, AppPrefs.getUserId(), (String) data.second, false);
                currentPage = firstPage;
            }
        });
        filterRecycler.setAdapter(filterAdapter);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new TransactionAdapter(this, transactions);
    }

    @Override
    public void loadPage(int page) {
        // loadMore true: this page's results are appended to rawMaps.
        presenter.loadTransactions(page, 10, AppPrefs.getUserId(), currentFilter, true);
    }


    @Override
    protected void loadData() {
        presenter.loadTransactions(firstPage, 10, AppPrefs.getUserId(), currentFilter, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // A month header row opens nothing.
        if (transactions.get(position).getGroupDate() == null) {
            TransactionActivity.start(this, transactions.get(position));
        }
    }

    @Override
    public void showTransactions(List<Map> transactions, boolean loadMore) {
        finishRefresh();
        this.transactions.clear();
        if (!loadMore) {
            rawMaps.clear();
            rawMaps.addAll(transactions);
        } else {
            // An empty extra page marks the list as having no more pages.
            if (transactions.size() == 0) {
                getRecyclerView().setNoMore(true);
            }
            rawMaps.addAll(transactions);
        }
        // Example: the current month is 7 of this year, and rows fall in months 7, 7 and 6 of this
        // year. The rows become 本月, row, row, 6月, row. A row from an earlier year gets a header of
        // the form year年month月.
        for (int i = 0; i < rawMaps.size(); i++) {
            TransactionListBean transactionListBean = new TransactionListBean();
            transactionListBean.mapToBean(rawMaps.get(i));
            Calendar now = Calendar.getInstance();
            int thisYear = now.get(Calendar.YEAR);
            int thisMonth = now.get(Calendar.MONTH);
            // The first row always gets a header, and only this header can read 本月; later headers
            // use the month number even for the current month. The list is still empty here, so
            // inserting at 0 and appending give the same result.
            if (i == 0) {
                Date date = DateUtils.parse(transactionListBean.getTransactionTime());
                // Date.getMonth is zero-based and getYear counts from 1900, hence the offsets;
                // Calendar.MONTH is zero-based too, so the current month compares as thisMonth +
                // 1.
                int month = date.getMonth() + 1;
                int year = date.getYear() + 1900;
                TransactionListBean dateBean;
                if (year == thisYear) {
                    dateBean = (month == thisMonth + 1) ? new TransactionListBean("本月") : new TransactionListBean(month + "月");
                    this.transactions.add(0, dateBean);
                } else {
                    dateBean = new TransactionListBean(year + "年" + month + "月");
                    this.transactions.add(dateBean);
                }
            } else {
                // The previous row's month comes from its raw map's "date" value, while the
                // current row's month comes from its bean's transaction time; a header is added
                // when year or month differ.
                Date preDate = DateUtils.parse((String) rawMaps.get(i - 1).get("date"));
                int preMon = preDate.getMonth() + 1;
                int preYear = preDate.getYear() + 1900;
                Date curDate = DateUtils.parse(transactionListBean.getTransactionTime());
                int curMon = curDate.getMonth() + 1;
                int curYear = curDate.getYear() + 1900;
                if (curYear != preYear || preMon != curMon) {
                    TransactionListBean dateBean;
                    if (curYear == thisYear) {
                        dateBean = new TransactionListBean(curMon + "月");
                    } else {
                        dateBean = new TransactionListBean(curYear + "年" + curMon + "月");
                    }
                    this.transactions.add(dateBean);
                }
            }
            this.transactions.add(transactionListBean);
        }
        // The display list is empty only when rawMaps is, since every raw map adds one row; then
        // the empty view replaces the list.
        if (this.transactions.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            getRecyclerView().setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected String getTitleText() {
        return "交易明细";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_transaction_list);
        LRecyclerView rv = findViewById(R.id.wallet_transaction_list);
        filterRecycler = findViewById(R.id.wallet_rv_filter_tags);
        emptyView = findViewById(R.id.ll_empty_layout);
        emptyView.setVisibility(View.GONE);
        presenter = new TransactionPresenter(this);
        // Pages are numbered from 1; the presenter and these page fields are set before setupList,
        // and every load path reads them.
        firstPage = 1;
        currentPage = 1;
        initFilter();
        super.setupList(rv);
    }

}
