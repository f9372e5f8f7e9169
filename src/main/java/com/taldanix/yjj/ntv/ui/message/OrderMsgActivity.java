/*
 * Shows a paged list of order messages fetched through SignalRClient and keeps it current from
 * EventBus pushes. onCreate registers for events and loads the first page; loadPage appends, while
 * reloadData and onNewIntent replace the list. One messages list is shared with the adapter from
 * createAdapter, so loads, pushes and read marks all edit it in place and then notify the adapter.
 * Tapping a message marks it read locally at once, sends the read mark on a new thread and posts
 * MessageReadEvent; onDestroy unregisters from EventBus.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.signalR.event.MessageEvent;
import com.taldanix.yjj.ntv.signalR.event.MessageReadEvent;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.ui.base.BaseListActivity;

import rx.functions.Func1;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderMsgActivity extends BaseListActivity implements OrderMsgAdapter.OnItemActionListener {

    private boolean hasInserted;
    /**
     * Handed to the adapter by reference, so it must be changed in place and not reassigned for
     * the list on screen to follow.
     */
    private List<Messages.DataBean> messages = new ArrayList<>();

    private void onRegisterSuccess() {
        EventBus.getDefault().register(this);
        loadMessages(false);
    }

    /**
     * refresh is true only for page loads from loadPage, where results are appended; it is false
     * for the first load, reloadData and onNewIntent, where results replace the list.
     */
    private void loadMessages(final boolean refresh) {
        // concat runs the two queries in turn, so items from the query with the false flag always
        // come before those with the true flag; both ask for currentPage with a page size of 10.
        rx.Observable.concat(SignalRClient.getMessages(currentPage, 10, false),
                SignalRClient.getMessages(currentPage, 10, true)).flatMap(new Func1<Messages, rx.Observable<Messages.DataBean>>() {
            @Override
            public rx.Observable<Messages.DataBean> call(Messages messages) {
                return rx.Observable.from(messages.getData());
            }
        }).timeout(30, TimeUnit.SECONDS).toList().subscribe(new Subscriber<List<Messages.DataBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the refresh spinner is stopped and a failed page load is undone, so the
                // next one asks for the same page; the list and the adapter stay as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (refresh) {
                            loadPageFailed();
                        }
                    }
                });
            }

            @Override
            public void onNext(List<Messages.DataBean> dataBeans) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (refresh) {
                    // An empty page reports no data without touching the list, so the items
                    // already loaded stay.
                    if (dataBeans.size() != 0) {
                        messages.addAll(dataBeans);
                        onLoadComplete(true, true);
                    } else {
                        onLoadComplete(false, true);
                    }
                } else {
                    if (dataBeans.size() != 0) {
                        // On a reload a non-empty result replaces the whole list, e.g. 8 items
                        // shown and 3 fetched leaves 3; an empty result keeps the old items.
                        messages.clear();
                        messages.addAll(dataBeans);
                        onLoadComplete(true, false);
                    } else {
                        onLoadComplete(false, false);
                    }
                }
            }
        });
    }

    @Override
    public void loadInitialData() {
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        OrderMsgAdapter orderAdapter = new OrderMsgAdapter(this, messages);
        orderAdapter.setOnItemActionListener(this);
        return orderAdapter;
    }

    @Override
    public void loadPage(int page) {
        loadMessages(true);
    }

    @Override
    public void reloadData() {
        loadMessages(false);
    }

    @Override
    public String getTitleText() {
        return "订单动态";
    }

    @Override
    public void onItemClick(int position) {
        // The id is read before the thread starts, and the server call is not awaited: the item
        // shows as read whether or not marking succeeds.
        final String id = messages.get(position).getId();
        new Thread(new Runnable() {
            @Override
            public void run() {
                SignalRClient.markRead(id, true);
            }
        }).start();
        messages.get(position).setHavRead(true);
        adapter.getInnerAdapter().notifyItemChanged(position);
        // The wrapping adapter is notified one row later than the inner one, e.g. tapping position
        // 2 refreshes its row 3.
        adapter.notifyItemChanged(position + 1);
        // Tells other subscribers that a message was read so they can update.
        EventBus.getDefault().post(new MessageReadEvent());
    }

    /**
     * Runs on the main thread, so the list and the adapter change on the same thread as the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBzMsgEvent(MessageEvent messageEvent) {
        hasInserted = false;
        Messages.DataBean dataBean = messageEvent.getMessage();
        // Duplicates are found with List.contains, that is DataBean.equals, so a message already
        // in the list is neither added nor announced.
        if (!messages.contains(dataBean)) {
            // New messages go to the top; the wrapping adapter passes the inner adapter's insert on.
            messages.add(0, dataBean);
            hasInserted = true;
        }
        if (hasInserted) {
            adapter.getInnerAdapter().notifyItemInserted(0);
            hasInserted = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onRegisterSuccess();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadMessages(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
