/*
 * Checks that NoticeActivity lists the signed-in user's "y-alarm" messages from the test backend
 * and reports the newest one's id back to it.
 */
package com.taldanix.yjj.ntv.ui.message;

import com.taldanix.yjj.ntv.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest extends TestBackend {
    private static final String USER = "13800000009";

    @Before
    public void setUp() throws Exception {
        signIn(backend, USER);
    }

    @Test
    public void noticesListAndTheNewestIdIsKeptAtTheServer() throws Exception {
        backend.messages.put(USER, "y-alarm", "预约即将超时", "工单 A001");
        // Put second so it is the newest, and its id is what the backend must end up holding.
        final String newest = backend.messages.put(USER, "y-alarm", "工单即将超时", "工单 A002");
        final NoticeActivity activity = Robolectric.setupActivity(NoticeActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both notices are listed, read from the inner adapter that the list's adapter
                // wraps.
                return activity.adapter.getInnerAdapter().getItemCount() == 2;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The id is sent after the list loads, so it is polled rather than asserted at
                // once.
                return newest.equals(backend.messages.lastNoticeId(USER));
            }
        });
    }
}
