package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.signIn;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RefuseActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        signIn(backend);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void refusingWithAReasonMovesTheOrder() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.TOBE_CONFIRMED);
        final RefuseActivity activity = Robolectric.buildActivity(RefuseActivity.class,
                new Intent().putExtra("orderId", order.id)).setup().get();
        activity.findViewById(R.id.bt_submit).performClick();
        assertEquals("拒单原因不能为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_reason)).setText("距离太远");
        activity.findViewById(R.id.bt_submit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(TaskEndpoints.REFUSE_APPLYED, order.status);
        assertEquals("距离太远", order.extra.get("freason"));
    }
}
