/*
 * Paginated list screen on activity_base_list. onCreate sets the layout, wraps the subclass
 * adapter in an LRecyclerViewAdapter and sets up the list. A swipe-down refresh resets the page to
 * firstPage and calls reloadData, and scrolling to the end advances currentPage and calls
 * loadPage. The subclass reports each result through onLoadComplete and calls loadPageFailed for a
 * failed page. onResume calls loadInitialData on the first resume, or on every resume when
 * shouldReloadOnResume is true.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.widget.SpaceItemDecoration;

public abstract
class BaseListActivity extends ToolbarActivity implements OnItemClickListener {

    public int firstPage = 1;
    /**
     * Starts equal to firstPage. After setPage(0), for example, a refresh resets to 0 and the
     * first load-more asks for page 1.
     */
    public int currentPage = firstPage;
    public LRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LRecyclerViewAdapter adapter;
    public View emptyView;
    protected LinearLayoutManager layoutManager;
    private boolean initialLoaded;
    /**
     * Swipe-down refresh: the page goes back to firstPage and the whole list is reloaded through
     * reloadData.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            currentPage = firstPage;
            swipeRefreshLayout.setRefreshing(true);
            reloadData();
        }
    };

    private void initViews() {
        emptyView = findViewById(R.id.emptyLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue_title_color));
        // initAdapter must run first, because it creates the layoutManager and the adapter that
        // initRecyclerView installs.
        initAdapter();
        initRecyclerView();
    }


    /**
     * isSuccess wins over isReachEnd, so (true, true) never sets no-more; (false, true) ends
     * paging, and (false, false) shows the empty view.
     */
    public void onLoadComplete(boolean isSuccess, boolean isReachEnd) {
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (isSuccess) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.refreshComplete(10);
            adapter.getInnerAdapter().notifyDataSetChanged();
            adapter.notifyDataSetChanged();
        } else if (isReachEnd) {
            recyclerView.setNoMore(true);
        } else {
            showEmptyView();
        }
    }

    protected void initRecyclerView() {

        recyclerView = (LRecyclerView) findViewById(R.id.lrv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        recyclerView.setLoadMoreEnabled(true);
        // Pull refresh on the list itself is off; refresh comes from the SwipeRefreshLayout
        // instead.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page is advanced before the request, and loadPageFailed undoes the step when
                // that load fails.
                currentPage++;

                loadPage(currentPage);
            }
        });
    }

    /**
     * For a page load that failed: steps the counter back so the next load-more asks for the same
     * page again, and ends the load-more footer.
     */
    protected void loadPageFailed() {
        currentPage--;
        recyclerView.loadMoreComplete();
    }

    public abstract void loadInitialData();

    public abstract void loadPage(int page);

    public abstract RecyclerView.Adapter createAdapter();

    public void setPage(int page) {
        firstPage = page;
        currentPage = page;
    }


    public abstract void reloadData();

    protected boolean shouldReloadOnResume() {
        return false;
    }


    protected void initAdapter() {

        layoutManager = new LinearLayoutManager(this);
        adapter = new LRecyclerViewAdapter(createAdapter());
        adapter.removeHeaderView();
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With shouldReloadOnResume, every resume starts again at firstPage; otherwise only the
        // first resume loads, and initialLoaded stops the later ones.
        if (shouldReloadOnResume()) {
            swipeRefreshLayout.setRefreshing(true);
            currentPage = firstPage;
            loadInitialData();
        } else if (!initialLoaded) {
            swipeRefreshLayout.setRefreshing(true);
            loadInitialData();
            initialLoaded = true;
        }

    }

    @Override
    public void processError(String msg) {
        super.processError(msg);
    }

    public void setEmptyLayout(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Toggles the layout's emptyLayout view, or the one given to setEmptyLayout, in place of
     * BaseActivity's decor overlay.
     */
    @Override
    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

}
