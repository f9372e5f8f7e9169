/*
 * Shows a paged list of notes in an LRecyclerView. A SwipeRefreshLayout drives full reloads and
 * the list's own load-more drives appends. Both paths go through loadNotes, which fetches page
 * pageNo twice from SignalRClient, once with each flag value, merges the results and then either
 * replaces or extends the shared messages list that NoteAdapter renders. Tapping a row marks it
 * read and posts a MessageReadEvent, while MessageEvent posts from the event bus insert items at
 * the top. initViews must build the views and adapters before init starts the first load and
 * registers for events.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.signalR.event.MessageEvent;
import com.taldanix.yjj.ntv.signalR.event.MessageReadEvent;
import com.taldanix.yjj.ntv.ui.base.ToolbarActivity;
import com.taldanix.yjj.ntv.ui.widget.SpaceItemDecoration;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteActivity extends ToolbarActivity {

    private LRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * This list is shared with NoteAdapter by reference. Every load and event changes it in place
     * and then notifies both adapters, so the adapter is never handed a new list.
     */
    private List<Messages.DataBean> messages = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;
    /**
     * One-based page index. It is reset to 1 on refresh, incremented before a load-more request
     * and decremented again if that request fails.
     */
    private int pageNo = 1;

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiper);
        recyclerView = (LRecyclerView) findViewById(R.id.lrv_msg);

        NoteAdapter noteAdapter = new NoteAdapter(this, messages);
        noteAdapter.setOnItemClickListener(new NoteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Messages.DataBean bean = messages.get(position);
                // Only an unread item triggers the remote setMessageRead call, so repeated taps do
                // not resend it. The redraw and the MessageReadEvent below still happen on every
                // tap.
                if (!bean.isHavRead()) {
                    bean.setHavRead(true);
                    SignalRClient.setMessageRead(bean.getId(), true);
                }
                wrapperAdapter.getInnerAdapter().notifyItemChanged(position);
                // The inner adapter is notified at position and the wrapper at position + 1,
                // because the wrapper's index for the same row is one higher.
                wrapperAdapter.notifyItemChanged(position+1);
                //发送消息已读事件
                EventBus.getDefault().post(new MessageReadEvent());
            }
        });
        // The click listener above reads wrapperAdapter only when a click arrives, so it can be
        // assigned here, after the listener is created.
        wrapperAdapter = new LRecyclerViewAdapter(noteAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(30));

        // Headers, footers and the list's own pull-to-refresh are turned off. That leaves the
        // outer SwipeRefreshLayout as the only refresh gesture, while load-more stays with the
        // list.
        wrapperAdapter.removeHeaderView();
        wrapperAdapter.removeFooterView();
        recyclerView.setLoadMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(false);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and replaces the list instead of appending
                // to it.
                pageNo = 1;
                refreshLayout.setRefreshing(true);
                loadNotes(false);
            }
        });

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter advances before the request so that loadNotes asks for the next
                // page; the error path undoes this.
                pageNo++;
                loadNotes(true);
            }
        });
    }

    /**
     * Requests page pageNo with size 10 twice, first with the flag false and then with true.
     * concatWith keeps that order, flatMap flattens each page's data, and toList emits one
     * combined list after both requests complete, so a single page can yield up to 20 items.
     */
    private void loadNotes(final boolean loadMore) {
        SignalRClient.getNotes(pageNo, 10, false).concatWith(SignalRClient.getNotes(pageNo, 10, true)).flatMap(new Func1<Messages, rx.Observable<Messages.DataBean>>() {
            @Override
            public rx.Observable<Messages.DataBean> call(Messages page) {
                return rx.Observable.from(page.getData());
            }
        }).
                toList().subscribe(new Action1<List<Messages.DataBean>>() {
            @Override
            public void call(List<Messages.DataBean> dataBeans) {
                // Any spinner started by a refresh or by init is stopped here, whichever path made
                // the request.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                if (loadMore) {
                    // An empty load-more result is treated as the end of the data, so setNoMore is
                    // called instead of loadMoreComplete.
                    if (dataBeans.size() != 0) {
                        messages.addAll(dataBeans);
                        wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
                        wrapperAdapter.notifyDataSetChanged();
                        recyclerView.loadMoreComplete();
                    } else {
                        recyclerView.setNoMore(true);
                    }
                } else {
                    // A non-empty first page hides the empty view, then clears and refills
                    // messages so that a refresh replaces rows rather than duplicating them. An
                    // empty result only shows the empty view and leaves messages as it was.
                    if (dataBeans.size() != 0) {
                        removeEmptyView();
                        messages.clear();
                        messages.addAll(dataBeans);
                        wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
                        wrapperAdapter.notifyDataSetChanged();
                    } else {
                        showEmptyView();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                // The error callback moves to the UI thread before touching views or showing the
                // toast.
                NoteActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (loadMore) {
                            // This undoes the increment from onLoadMore so the next attempt asks
                            // for the same page. For example, a failed request for page 3 leaves
                            // pageNo at 2, and the next load-more asks for 3 again.
                            pageNo--;
                            recyclerView.loadMoreComplete();
                        }
                        Toast.makeText(NoteActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Shows the spinner and starts the first full load, then registers with EventBus; onDestroy
     * unregisters.
     */
    private void init() {
        refreshLayout.setRefreshing(true);
        loadNotes(false);

        EventBus.getDefault().register(this);
    }

    @Override
    public String getTitleText() {
        return "公告";
    }

    @Override
    public void removeEmptyView() {
        if (findViewById(R.id.ll_empty_layout).getVisibility() == View.VISIBLE) {
            findViewById(R.id.ll_empty_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note);

        initViews();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each MessageEvent. The message is inserted at index 0 only if
     * contains, which relies on Messages.DataBean equals, finds no match. Both adapters are
     * refreshed only when an insert happened.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        boolean hasNew = false;
        Messages.DataBean bean = event.getMessage();

        if (!messages.contains(bean)) {
            messages.add(0, bean);
            hasNew = true;
        }

        if (hasNew) {
            wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void showEmptyView() {
        // Unlike removeEmptyView, this sets the visibility without checking the current state.
        findViewById(R.id.ll_empty_layout).setVisibility(View.VISIBLE);
    }
}
