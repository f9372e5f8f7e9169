/*
 * Paginated list fragment built on BaseFragment. onCreateView inflates the content view, finds the
 * empty and error stubs, the loading bar, the refresh layout and the list, and wraps the subclass
 * adapter in an LRecyclerViewAdapter. A refresh or a resume while visible resets currentPage to 1
 * and calls loadData, while load-more advances the page and calls loadPage. Results come back
 * through onLoadComplete or processError, which switch the list, empty stub and error stub.
 * setUserVisibleHint runs onResume or onPause by hand, so pages that are out of sight do not load.
 */
package com.taldanix.yjj.ntv.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.ui.widget.SpaceItemDecoration;

public abstract class BaseListFragment extends BaseFragment implements OnItemClickListener{
    protected SwipeRefreshLayout swipeRefreshLayout;
    private ViewStubCompat emptyStub;
    private ViewStubCompat errorStub;
    private ContentLoadingProgressBar loadingBar;
    /**
     * Page counter: 1 after a refresh or resume, advanced by load-more, and stepped back by
     * processError for a failed later page.
     */
    public int currentPage=1;

    public  LRecyclerView recyclerView;
    private LRecyclerViewAdapter adapter;
    private boolean initialLoaded;

    /**
     * An override must return a layout with the ids emptyLayout_stub, netErrorLayout_stub, pb,
     * swiper and list, because onCreateView looks up every one of them.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container){
        return inflater.inflate(R.layout.fragment_base_list,container,false);
    }

    /**
     * Same rules as BaseListActivity.onLoadComplete, with emptyStub as the empty view; success
     * also hides the error view.
     */
    public void onLoadComplete(boolean isSuccess, boolean isReachEnd) {
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (isSuccess) {
            emptyStub.setVisibility(View.GONE);
            errorStub.setVisibility(View.GONE);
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

    @Override
    public void onItemClick(View view, int position) {

    }

    public abstract void loadPage(int page);

    public abstract void loadData();

    public abstract RecyclerView.Adapter createAdapter();

    /**
     * Default true: each time a visible fragment resumes, the list reloads from page 1.
     */
    protected boolean shouldReloadOnResume(){return true;}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        emptyStub = (ViewStubCompat) view.findViewById(R.id.emptyLayout_stub);
        errorStub = (ViewStubCompat) view.findViewById(R.id.netErrorLayout_stub);
        loadingBar = (ContentLoadingProgressBar) view.findViewById(R.id.pb);
        swipeRefreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.swiper);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh goes through loadData, not through loadPage(1).
                currentPage = 1;
                loadData();
            }
        });
        recyclerView = (LRecyclerView) view.findViewById(R.id.list);
        adapter=new LRecyclerViewAdapter(createAdapter());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));
        adapter.removeHeaderView();
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                    currentPage++;
                    loadPage(currentPage);
            }
        });
        adapter.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment not visible to the user, such as an off-screen page in a ViewPager, loads
        // nothing until setUserVisibleHint makes it visible.
        if (getUserVisibleHint()){
            if (shouldReloadOnResume()){
                currentPage=1;
                swipeRefreshLayout.setRefreshing(true);
                loadData();
            }else if (!initialLoaded){
                swipeRefreshLayout.setRefreshing(true);
                currentPage=1;
                loadData();
                initialLoaded=true;
            }
        }
    }

    @Override
    public void processContentLoaded() {
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void processContentLoading() {
        loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void processError(String errorMessage) {
        // A later page that fails keeps the loaded list and steps the page back, so the next
        // load-more asks for it again.
        if (currentPage > 1) {
            currentPage--;
            recyclerView.loadMoreComplete();
            showToast(errorMessage);
            return;
        }
        // For page 1 the error stub replaces the list; setting a ViewStubCompat visible inflates
        // its layout the first time.
        errorStub.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (emptyStub.getVisibility() == View.VISIBLE) emptyStub.setVisibility(View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed() is false before the fragment resumes, so an early hint does not touch views
        // that are not yet built; later hint changes drive onResume and onPause by hand.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }else if (!isVisibleToUser){
            onPause();
        }

    }

    @Override
    public void showEmptyView() {
        // The empty and error stubs are exclusive: showing one hides the other, together with the
        // list.
        emptyStub.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        if (errorStub.getVisibility()==View.VISIBLE) errorStub.setVisibility(View.GONE);
    }
}
