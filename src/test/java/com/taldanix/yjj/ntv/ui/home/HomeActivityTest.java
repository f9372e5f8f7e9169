/*
 * Exercises HomeActivity for a certified master, who is signed in before each test. The tests
 * cover order tabs listed by state, paging, an accepted order moving to the next tab, recreation,
 * and empty or failed lists. They also cover the Me tab's unread count and its links, and the
 * effects of a message event. Each test opens home through open(), which keeps the controller so
 * that tearDown can pause, stop and destroy it; a test that never opens home leaves it null. Tab
 * lists are read through the HomeTests helpers, which find them by pager tags.
 */
package com.taldanix.yjj.ntv.ui.home;

import static com.taldanix.yjj.ntv.ui.home.HomeTests.USER;
import static com.taldanix.yjj.ntv.ui.home.HomeTests.list;
import static com.taldanix.yjj.ntv.ui.home.HomeTests.rows;
import static com.taldanix.yjj.ntv.ui.home.HomeTests.signInCertified;
import static com.taldanix.yjj.ntv.ui.home.HomeTests.tab;
import static com.taldanix.yjj.ntv.ui.home.HomeTests.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.signalR.bean.Messages;
import com.taldanix.yjj.ntv.signalR.event.MessageEvent;
import com.taldanix.yjj.ntv.speech.TTSService;
import com.taldanix.yjj.ntv.ui.home.search.SearchOrderActivity;
import com.taldanix.yjj.ntv.ui.me.auth.AuthedActivity;
import com.taldanix.yjj.ntv.ui.message.NoteActivity;
import com.taldanix.yjj.ntv.ui.message.NoteActivity2;
import com.taldanix.yjj.ntv.ui.team.MyTeamActivity;
import com.taldanix.yjj.ntv.wallet.ui.WalletActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends TestBackend {
    /**
     * Set only by open(); a null here tells tearDown that no activity was built.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        signInCertified(backend);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    /** Lays the tab's list out at its full height, so every row is on screen. */
    private RecyclerView layOut(int index) {
        RecyclerView list = list(activity, index);
        // The height spec 0 means UNSPECIFIED with size 0, so the list measures to the whole
        // height of its content; laying it out at that height also brings the list's end on
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void ordersListPerStateAndAnAcceptedOrderMovesToTheNextTab() throws Exception {
        // Two orders in different states: only the one waiting for confirmation belongs on tab 0,
        // so that tab must settle at one row.
        final TaskEndpoints.Order toConfirm = backend.tasks.addOrder(USER, TaskEndpoints.TOBE_CONFIRMED);
        backend.tasks.addOrder(USER, TaskEndpoints.TOBE_APPOINTED);
        open();
        waitForRows(activity, 1);
        RecyclerView list = layOut(0);
        // findViewById returns the first matching view, which on a one-row list is that row's.
        assertEquals(toConfirm.billNo, ((TextView) list.findViewById(R.id.tv_bill_no)).getText().toString());
        assertEquals("待确认", ((TextView) list.findViewById(R.id.tv_order_state)).getText().toString());

        // The row's right button asks for confirmation in an AlertDialog; its positive button
        // accepts the order.
        list.findViewById(R.id.bt_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_tasks);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // All three must hold at once: the pager has moved to tab 1, tab 1 lists the order
                // that was already there plus the accepted one, and tab 0 is empty.
                return pager.getCurrentItem() == 1 && rows(activity, 1) == 2 && rows(activity, 0) == 0;
            }
        });
        assertEquals(TaskEndpoints.TOBE_APPOINTED, backend.tasks.find(toConfirm.id).status);
        assertEquals("待预约", ((TextView) activity.findViewById(R.id.toolbar_title_id)).getText().toString());
        // The backend's "toBeOrder" query returns both orders, confirming the state change on the
        // server side as well.
        assertEquals(2, backend.tasks.orders(USER, "toBeOrder").size());
    }

    /** Scrolling to the end loads the next page; after an accept paging starts again from page 2. */
    @Test
    public void afterAnAcceptTheListPagesOnFromItsSecondPage() throws Exception {
        // Twelve orders are more than one page: the first load shows 10, and laying the list out
        // reaches its end, which loads the other 2 for 12 rows.
        for (int i = 0; i < 12; i++) {
            backend.tasks.addOrder(USER, TaskEndpoints.TOBE_CONFIRMED);
        }
        open();
        waitForRows(activity, 10);
        layOut(0);
        waitForRows(activity, 12);
        // The first row's bill number is the order about to be accepted.
        final String accepted = ((TextView) layOut(0).findViewById(R.id.tv_bill_no)).getText().toString();
        layOut(0).findViewById(R.id.bt_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Page 1 is reloaded from the server without the accepted order; the next page holds the last one.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Worked count: 12 − 1 = 11 orders remain, so page 1 again fills 10 rows without
                // the accepted one at the top, and page 2 then adds the eleventh.
                return rows(activity, 0) == 10
                        && !accepted.equals(((TextView) layOut(0).findViewById(R.id.tv_bill_no)).getText().toString());
            }
        });
        waitForRows(activity, 11);
    }

    @Test
    public void aRecreatedHomeKeepsOneOrderTab() throws Exception {
        open();
        // Recreation restores fragments from saved state; counting HomeFragment instances shows
        // that home did not add a second one on top of the restored one.
        controller.recreate();
        activity = controller.get();
        int homes = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeFragment ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    @Test
    public void anEmptyListShowsItsHint() throws Exception {
        open();
        // No orders were added, so the list must exist and show 0 rows (not −1) before its hint is
        // checked.
        waitForRows(activity, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tab(activity, 0).getView().findViewById(R.id.ll_no_data_hint).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void aFailedRequestIsShownWithTheScreensMessage() throws Exception {
        open();
        waitForRows(activity, 0);
        // The backend stops only after tab 0 has loaded, so switching to tab 1 makes a fresh
        // request that fails and shows the toast.
        backend.stop();
        ((ViewPager) activity.findViewById(R.id.vp_tasks)).setCurrentItem(1);
        waitForToast("获取订单失败，请检查网络");
    }

    /** Switches to the Me tab and waits until it shows the unread count. */
    private TextView showMeTab(final String unread) throws Exception {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.item_me);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The Me tab's views may not exist until the tab is built, hence the null check.
                TextView count = (TextView) activity.findViewById(R.id.tv_unread_count);
                return count != null && unread.equals(count.getText().toString());
            }
        });
        return (TextView) activity.findViewById(R.id.tv_unread_count);
    }

    @Test
    public void meTabShowsTheUnreadCountAndOpensItsScreens() throws Exception {
        // Besides the audit notice the backend sends when certification passes.
        backend.messages.put(USER, "y-notice", "春节放假通知", "2月1日起放假");
        open();
        // The order tab's menu holds the search; the Me tab's does not.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.item_search).isVisible());
        // The search item must start SearchOrderActivity while the order tab is selected.
        shadowOf(activity).clickMenuItem(R.id.item_search);
        assertEquals(SearchOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // One added message plus the audit notice gives an unread count of 2.
        TextView count = showMeTab("2");
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.item_search).isVisible());
        assertEquals(View.VISIBLE, count.getVisibility());

        // The two arrays pair up by index, so each row must open the screen at the same position;
        // getNextStartedActivity takes each click's intent before the next click.
        int[] rows = {R.id.ll_message, R.id.ll_wallet, R.id.ll_team, R.id.ll_auth};
        Class<?>[] screens = {NoteActivity.class, WalletActivity.class, MyTeamActivity.class, AuthedActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void aMessageEventNotifiesSpeaksAndRefreshesTheUnreadCount() throws Exception {
        open();
        // Only the audit notice exists at this point, so the count starts at 1.
        final TextView count = showMeTab("1");

        // The message is stored at the backend before the event is posted, so the refresh the
        // event triggers counts it and raises 1 to 2.
        backend.messages.put(USER, "y-notice", "系统升级公告", "今晚系统升级");
        Messages.DataBean message = new Messages.DataBean();
        message.setQid("y-notice");
        message.setSubject("系统升级公告");
        // Home receives this through the default EventBus; the subject is passed to TTSService
        // under the "msg" extra, and a notification is posted whose content intent opens
        // NoteActivity2.
        EventBus.getDefault().post(new MessageEvent(message));

        Intent speech = shadowOf(activity).getNextStartedService();
        assertEquals(TTSService.class.getName(), speech.getComponent().getClassName());
        assertEquals("系统升级公告", speech.getStringExtra("msg"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(NoteActivity2.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(count.getText().toString());
            }
        });
    }
}
