/*
 * Checks OrderMsgActivity with the signed-in user's "ydj_service" messages on the test backend.
 * The screen shows a row with its subject and an unread mark, and opening the row marks the
 * message read at the server. It loads pages of ten as the list reaches its end. After a failed
 * page load it goes back to page 1 and asks for the same page again once the user logs in. With no
 * messages it shows the empty view and hides the list.
 */
package com.taldanix.yjj.ntv.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.http.ApiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OrderMsgActivityTest extends TestBackend {
    private static final String USER = "13800000009";

    @Before
    public void setUp() throws Exception {
        signIn(backend, USER);
    }

    @Test
    public void heldMessageShowsAndOpeningItMarksItReadAtTheServer() throws Exception {
        final String id = backend.messages.put(USER, "ydj_service", "新工单已派发", "空调维修 张三");
        final OrderMsgActivity activity = Robolectric.setupActivity(OrderMsgActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The message is counted in the inner adapter that the list's adapter wraps.
                return activity.adapter.getInnerAdapter().getItemCount() == 1;
            }
        });
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lrv);
        list.measure(0, 0);
        // The layout pass creates the row views the next lines read.
        list.layout(0, 0, 480, 800);
        View row = list.findViewById(R.id.ll_msg_item);
        assertEquals("新工单已派发", ((TextView) row.findViewById(R.id.tv_msg_subject)).getText().toString());
        // A message not yet opened shows the unread mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_unread).getVisibility());
        // The server has not marked the message read before the row is clicked.
        assertFalse(backend.messages.isRead(id));

        // The click is what sends the read mark, and the test polls the backend for it below.
        row.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.messages.isRead(id);
            }
        });
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        // Fifteen messages fill a first page of ten and leave five for page 2.
        for (int i = 0; i < 15; i++) {
            backend.messages.put(USER, "ydj_service", "新工单" + i, "");
        }
        final OrderMsgActivity activity = Robolectric.setupActivity(OrderMsgActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.adapter.getInnerAdapter().getItemCount() == 10;
            }
        });
        // The session is dropped, so the next page fails; after a new login the same page loads.
        ApiManager.getInstance().onUserLogout();
        activity.recyclerView.measure(0, 0);
        // The tall layout reaches the list's end, which asks for page 2 while the session is gone.
        activity.recyclerView.layout(0, 0, 480, 8000);
        // The page asked for goes back to 1 when the load of page 2 has failed.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // currentPage goes back to 1 after the failed load of page 2, so the retry asks
                // for page 2 again rather than skipping it.
                return activity.currentPage == 1;
            }
        });
        logInAs(backend, USER);
        // A new layout pass reaches the end again and asks for the same page now that the user is
        // logged in.
        activity.recyclerView.requestLayout();
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 8000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ten from page 1 plus the five on page 2.
                return activity.adapter.getInnerAdapter().getItemCount() == 15;
            }
        });
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        final OrderMsgActivity activity = Robolectric.setupActivity(OrderMsgActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.emptyView.getVisibility() == View.VISIBLE;
            }
        });
        // When the empty view shows, the list itself is hidden.
        assertTrue(activity.recyclerView.getVisibility() == View.GONE);
    }
}
