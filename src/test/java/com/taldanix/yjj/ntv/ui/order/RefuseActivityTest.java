/*
 * Checks refusing an order. An empty reason is rejected on screen with a toast and no request. A
 * given reason is sent, and the backend order ends in REFUSE_APPLYED with the reason stored under
 * "freason".
 */
package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.waitForResultOk;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefuseActivityTest extends TestBackend {
    @Before
    public void setUp() throws Exception {
        signIn(backend, MASTER);
    }

    @Test
    public void refusingWithAReasonMovesTheOrder() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.TOBE_CONFIRMED);
        final RefuseActivity activity = Robolectric.buildActivity(RefuseActivity.class,
                new Intent().putExtra("orderId", order.id)).setup().get();
        activity.findViewById(R.id.bt_submit).performClick();
        // The empty-reason check is synchronous, so the toast is read without any wait.
        assertEquals("拒单原因不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_reason)).setText("距离太远");
        activity.findViewById(R.id.bt_submit).performClick();
        // The backend's order record is checked only after the screen finishes with RESULT_OK.
        waitForResultOk(activity);
        assertEquals(TaskEndpoints.REFUSE_APPLYED, order.status);
        assertEquals("距离太远", order.extra.get("freason"));
    }
}
