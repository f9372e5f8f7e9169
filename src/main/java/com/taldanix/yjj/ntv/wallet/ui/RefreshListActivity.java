/*
 * Base activity for pull-to-refresh lists backed by an LRecyclerView. initList wraps the subclass
 * adapter in an LRecyclerViewAdapter, sends pull-down to loadData and, when enabled, sends pull-up
 * to loadPage with a page counter. firstPage and currentPage are shared by onResume, the refresh
 * listener and the load-more listener. Every resume returns the counter to firstPage, and so does
 * every refresh when load-more is on. A subclass calls finishRefresh when a load ends, to end the
 * list's refresh state.
 */
package com.taldanix.yjj.ntv.wallet.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;

/**
 * Base for pull-to-refresh lists. Subclasses must call setupList or setupListPaged in onCreate,
 * because onResume, finishRefresh and getAdapter all rely on what initList sets.
 */
public abstract class RefreshListActivity extends ToolbarActivity implements OnItemClickListener {

    private LRecyclerView recyclerView;
    private LRecyclerViewAdapter adapter;
    /**
     * 1 for paged lists; -1 marks the single-page mode chosen through setupListPaged.
     */
    protected int firstPage;
    /**
     * The page most recently requested through loadPage; only the load-more listener advances it.
     */
    protected int currentPage;

    protected abstract RecyclerView.Adapter createAdapter();

    public abstract void loadPage(int page);

    /**
     * Row taps arrive here through the LRecyclerViewAdapter; this default ignores them, so
     * subclasses override it to react.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    protected void setupList(LRecyclerView recyclerView) {
        initList(recyclerView, true, 1);
    }

    /**
     * singlePage true disables load-more and sets firstPage to -1; false is the same as setupList.
     */
    protected void setupListPaged(LRecyclerView recyclerView, boolean singlePage) {
        if (singlePage) {
            initList(recyclerView, false, -1);
        } else {
            initList(recyclerView, true, 1);
        }
    }

    /**
     * page becomes firstPage and is captured by the listeners below. loadMoreEnabled decides two
     * things: whether pull-up loading is on, and whether a refresh resets currentPage.
     */
    protected void initList(final LRecyclerView recyclerView, final boolean loadMoreEnabled, final int page) {
        this.recyclerView = recyclerView;
        firstPage = page;
        //创建线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // createAdapter runs here, so the subclass's backing list must already exist.
        this.adapter = new LRecyclerViewAdapter(createAdapter());

        //设置adapter
        recyclerView.setAdapter(this.adapter);

        //是否允许加载更多
        recyclerView.setLoadMoreEnabled(loadMoreEnabled);
        //允许下拉刷新
        recyclerView.setPullRefreshEnabled(true);
        //设置加载提示文字
        recyclerView.setFooterViewHint("正在加载...","没有更多内容了","网络似乎出了点问题,点击重试");
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            //刷新中的操作
            @Override
            public void onRefresh() {
                // currentPage is reset only when load-more is on, so paging restarts from
                // firstPage after a refresh.
                loadData();
                if (loadMoreEnabled) {
                    currentPage = page;
                }
            }
        });
        //获取点击事件
        this.adapter.setOnItemClickListener(this);

        // With load-more off no listener is set, so currentPage stays at firstPage for the life of
        // the screen.
        if (loadMoreEnabled) {
            //设置加载更多监听,上拉刷新
            recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                //上拉加载更多
                @Override
                public void onLoadMore() {
                    // Increments before loading: with firstPage 1, the first pull-up requests page
                    // 2.
                    currentPage++;
                    loadPage(currentPage);
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so paging restarts
        // from firstPage.
        currentPage = firstPage;
        loadData();
    }

    protected abstract void loadData();

    //结束刷新
    public void finishRefresh(){
        // recyclerView is null until initList runs, so this must not be called before setupList or
        // setupListPaged.
        recyclerView.refreshComplete(0);
    }

    public LRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public LRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
