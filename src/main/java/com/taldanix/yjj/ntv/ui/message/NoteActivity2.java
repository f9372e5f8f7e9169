/*
 * Shows the same notes list as NoteActivity, but on BaseListActivity, which supplies recyclerView,
 * swipeRefreshLayout, adapter and the currentPage counter. loadNotes fetches page currentPage
 * twice, once with each flag, merges the results and reports the outcome through onLoadComplete.
 * Paging and redraws are left to the base class. createAdapter wires NoteAdapter to the shared
 * messages list, and MessageEvent posts insert new items at the top.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.signalR.event.MessageEvent;
import com.taldanix.yjj.ntv.ui.base.BaseListActivity;
import com.taldanix.yjj.ntv.ui.widget.SpaceItemDecoration;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公告列表页
 */
public class NoteActivity2 extends BaseListActivity {

    /**
     * NoteAdapter reads this list by reference. Loads and events change it in place, then call
     * onLoadComplete.
     */
    private List<Messages.DataBean> messages = new ArrayList<>();

    private void initDecoration() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
    }

    /**
     * Combines the false and true requests for the same page into one list. onLoadComplete then
     * gets whether any items arrived and whether this was a load-more; for example, an empty
     * load-more reports (false, true).
     */
    private void loadNotes(final boolean loadMore) {
        SignalRClient.getNotes(currentPage, 10, false).concatWith(SignalRClient.getNotes(currentPage, 10, true)).flatMap(new Func1<Messages, rx.Observable<Messages.DataBean>>() {
            @Override
            public rx.Observable<Messages.DataBean> call(Messages page) {
                return rx.Observable.from(page.getData());
            }
        }).
                toList().subscribe(new Action1<List<Messages.DataBean>>() {
            @Override
            public void call(List<Messages.DataBean> dataBeans) {
                if (loadMore) {
                    if (dataBeans.size() != 0) {
                        messages.addAll(dataBeans);
                        onLoadComplete(true, true);
                    } else {
                        onLoadComplete(false, true);
                    }
                } else {
                    if (dataBeans.size() != 0) {
                        // A reload clears before refilling, so the new page replaces the old rows
                        // instead of being appended to them.
                        messages.clear();
                        messages.addAll(dataBeans);
                        onLoadComplete(true, false);
                    } else {
                        // An empty reload keeps the existing items in messages and only reports
                        // that no data arrived.
                        onLoadComplete(false, false);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                NoteActivity2.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadMore) {
                            // Only a failed load-more is reported to the base class, through
                            // loadPageFailed.
                            loadPageFailed();
                        }
                        Toast.makeText(NoteActivity2.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Starts the spinner and the first full load, then registers for MessageEvent posts; onDestroy
     * unregisters.
     */
    private void init() {
        swipeRefreshLayout.setRefreshing(true);
        loadNotes(false);

        EventBus.getDefault().register(this);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadPage(int page) {
        // The page argument is not passed on; loadNotes reads currentPage from the base class.
        loadNotes(true);
    }

    @Override
    public void loadInitialData() {

    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        NoteAdapter noteAdapter =  new NoteAdapter(this, messages);
        noteAdapter.setOnItemClickListener(new NoteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Messages.DataBean bean = messages.get(position);
                // Only an unread item is sent to setMessageRead. Unlike NoteActivity, no
                // MessageReadEvent is posted after a tap.
                if (!bean.isHavRead()) {
                    bean.setHavRead(true);
                    SignalRClient.setMessageRead(bean.getId(), true);
                }
                adapter.getInnerAdapter().notifyItemChanged(position);
                // The wrapper is notified at position + 1, one above the inner adapter's index for
                // the same row.
                adapter.notifyItemChanged(position + 1);
            }
        });

        return noteAdapter;
    }

    /**
     * 刷新
     */
    @Override
    public void reloadData() {
        loadNotes(false);
    }

    @Override
    public String getTitleText() {
        return "公告";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate because both calls use recyclerView or swipeRefreshLayout
        // from the base class.
        initDecoration();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        boolean hasNew = false;
        Messages.DataBean bean = event.getMessage();

        // The item is inserted at the top only when equals finds no match. It is then reported as
        // fresh, non-load-more data so the list is redrawn.
        if (!messages.contains(bean)) {
            messages.add(0, bean);
            hasNew = true;
        }

        if (hasNew) {
            onLoadComplete(true, false);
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
}
