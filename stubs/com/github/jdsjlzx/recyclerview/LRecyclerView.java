// Stand-in for LRecyclerView (the LRecyclerView library is not served here): a RecyclerView showing
// an LRecyclerViewAdapter, with load-more and pull-to-refresh. Load-more: once the last wrapped item
// is on screen, whether scrolled there or shown so by a layout, OnLoadMoreListener.onLoadMore is
// called, unless load-more is off, a load or refresh is running, there is no more, the list is empty,
// or the list is shorter than the page size given to refreshComplete. The footer then reads the
// loading hint until loadMoreComplete, refreshComplete or setNoMore; with no more it reads the
// no-more hint. Pull-to-refresh: dragging down from the top by 60dp and letting go shows the refresh
// header and calls OnRefreshListener.onRefresh, until refreshComplete.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final int PULL_DISTANCE_DP = 60;

    private final TextView refreshHeader;
    private final TextView loadMoreFooter;
    private LRecyclerViewAdapter wrapAdapter;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int pageSize;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多内容了";
    private float downY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = createStateView(context);
        refreshHeader.setText("正在刷新...");
        loadMoreFooter = createStateView(context);
        updateStateViews();
    }

    private TextView createStateView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void updateStateViews() {
        refreshHeader.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (loadMoreEnabled && noMore) {
            loadMoreFooter.setText(noMoreHint);
            loadMoreFooter.setVisibility(View.VISIBLE);
        } else if (loadMoreEnabled && loadingData) {
            loadMoreFooter.setText(loadingHint);
            loadMoreFooter.setVisibility(View.VISIBLE);
        } else {
            loadMoreFooter.setVisibility(View.GONE);
        }
    }

    /**
     * A list without a layout manager gets a vertical LinearLayoutManager.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapAdapter = (LRecyclerViewAdapter) adapter;
            wrapAdapter.setRefreshHeader(refreshHeader);
            wrapAdapter.setLoadMoreFooter(loadMoreFooter);
        } else {
            wrapAdapter = null;
        }
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateStateViews();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * No caller shows the network-error state, so noNetWorkHint is not shown.
     */
    public void setFooterViewHint(String loadingHint, String noMoreHint, String noNetWorkHint) {
        this.loadingHint = loadingHint;
        this.noMoreHint = noMoreHint;
        updateStateViews();
    }

    /**
     * Ends a refresh or a load. A list holding fewer than pageSize items loads no more; the no-more
     * state stays as it was.
     */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        refreshing = false;
        loadingData = false;
        updateStateViews();
    }

    public void loadMoreComplete() {
        loadingData = false;
        updateStateViews();
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        updateStateViews();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loadMoreListener == null || !loadMoreEnabled || loadingData || refreshing || noMore
                || wrapAdapter == null) {
            return;
        }
        int innerCount = wrapAdapter.getInnerAdapter().getItemCount();
        if (innerCount == 0 || innerCount < pageSize) {
            return;
        }
        int lastShown = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            lastShown = Math.max(lastShown, getChildAdapterPosition(getChildAt(i)));
        }
        if (lastShown >= wrapAdapter.getHeaderOffset() + innerCount - 1) {
            loadingData = true;
            // Posted, as this can run inside a layout pass, where the adapter must not change.
            post(new Runnable() {
                @Override
                public void run() {
                    updateStateViews();
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : ev.getRawY();
                break;
            // The refresh header only appears once the finger is lifted far enough; in
            // LRecyclerView the header follows the finger while it pulls down.
            case MotionEvent.ACTION_UP:
                float pulled = ev.getRawY() - downY;
                if (downY >= 0 && pullRefreshEnabled && !refreshing && refreshListener != null
                        && !canScrollVertically(-1)
                        && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    refreshing = true;
                    updateStateViews();
                    scrollToPosition(0);
                    refreshListener.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
