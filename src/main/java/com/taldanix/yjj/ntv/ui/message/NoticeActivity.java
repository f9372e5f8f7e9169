/*
 * Lists notices on BaseListActivity. It loads page currentPage twice from SignalRClient, once with
 * each flag, and merges the results into the shared messages list rendered by NoticeAdapter. A
 * full reload replaces the list, then sends the first item's id to SignalRClient on a separate
 * thread; load-more appends instead. Tapping an unread notice marks it read, redraws the row and
 * posts a MessageReadEvent. MessageEvent posts from the event bus add notices at the top.
 */
package com.taldanix.yjj.ntv.ui.message;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.taldanix.yjj.ntv.general.ResultTransformer;
import com.taldanix.yjj.ntv.signalR.SignalRClient;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.signalR.event.MessageEvent;
import com.taldanix.yjj.ntv.signalR.event.MessageReadEvent;
import com.taldanix.yjj.ntv.ui.base.BaseListActivity;
import com.taldanix.yjj.ntv.ui.widget.SpaceItemDecoration;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeActivity extends BaseListActivity implements OrderMsgAdapter.OnItemActionListener {

    /**
     * Set and cleared within onBzMsgEvent, so it carries nothing from one event to the next.
     */
    private boolean hasNew;
    private List<Messages.DataBean> messages = new ArrayList<>();

    private void init() {
        // Unlike the note screens, no spinner is started before this first load.
        loadNotices(false);

        EventBus.getDefault().register(this);
    }

    /**
     * Requests page currentPage at size 10 with the flag false and then true, and flattens both
     * pages into one list of up to 20 items. That list then passes through ResultTransformer.
     * onLoadComplete gets whether items arrived and whether this was a load-more.
     */
    private void loadNotices(final boolean loadMore) {
        SignalRClient.getNotices(currentPage, 10, false).
                concatWith(SignalRClient.getNotices(currentPage, 10, true)).
                flatMap(new Func1<Messages, rx.Observable<Messages.DataBean>>() {
                    @Override
                    public rx.Observable<Messages.DataBean> call(Messages page) {
                        return rx.Observable.from(page.getData());
                    }
                }).
                toList().compose(ResultTransformer.<List<Messages.DataBean>>create()).subscribe(new Action1<List<Messages.DataBean>>() {
            @Override
            public void call(List<Messages.DataBean> newMessages) {
                if (loadMore) {
                    if (newMessages.size() != 0) {
                        messages.addAll(newMessages);
                        onLoadComplete(true, true);
                    } else {
                        onLoadComplete(false, true);
                    }
                } else {
                    if (newMessages.size() != 0) {
                        messages.clear();
                        messages.addAll(newMessages);
                        onLoadComplete(true, false);

                        // After a non-empty reload, item 0 is taken as the newest notice and its
                        // id is sent to updateLastNoticeId. The id is captured in a final local
                        // because the thread runs later, when messages may already have changed.
                        final String newestId = messages.get(0).getId();
                        // A plain thread runs that call off the thread that delivered the result.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                SignalRClient.updateLastNoticeId(newestId);
                            }
                        }).start();
                    } else {
                        // An empty reload keeps any previous items and does not update the last
                        // notice id.
                        onLoadComplete(false, false);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                NoticeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(NoticeActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (loadMore) {
                            // Only a failed load-more is reported back through loadPageFailed.
                            loadPageFailed();
                        }
                    }
                });
            }
        });
    }

    private void initDecoration() {
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
    }

    @Override
    public void loadPage(int page) {
        // The page argument is ignored; loadNotices uses currentPage.
        loadNotices(true);
    }

    /**
     * 提醒列表条目的点击事件
     */
    @Override
    public void onItemClick(int position) {
        Messages.DataBean bean = messages.get(position);
        // An item that is already read is skipped entirely: no remote call, no redraw and no
        // MessageReadEvent.
        if (!bean.isHavRead()) {
            bean.setHavRead(true);
            SignalRClient.setMessageRead(bean.getId(), true);
            adapter.getInnerAdapter().notifyItemChanged(position);
            // The wrapper is notified at position + 1, one above the inner adapter's index for the
            // same row.
            adapter.notifyItemChanged(position + 1);
            //发送消息已读事件
            EventBus.getDefault().post(new MessageReadEvent());
        }
    }

    @Override
    public void loadInitialData() {

    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        NoticeAdapter noticeAdapter = new NoticeAdapter(this, messages);
        // Item clicks reach this activity through OrderMsgAdapter.OnItemActionListener.
        noticeAdapter.setOnItemActionListener(this);
        return noticeAdapter;
    }

    @Override
    public void reloadData() {
        loadNotices(false);
    }

    @Override
    public String getTitleText() {
        return "提醒";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBzMsgEvent(MessageEvent event) {
        hasNew = false;
        Messages.DataBean bean = event.getMessage();

        // contains relies on Messages.DataBean equals, so a duplicate leaves the list untouched.
        if (!messages.contains(bean)) {
            messages.add(0, bean);
            hasNew = true;
        }

        if (hasNew) {
            // Reports fresh, non-load-more data so the base class redraws, then resets the flag.
            onLoadComplete(true,false);
            hasNew = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDecoration();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
    }
}
