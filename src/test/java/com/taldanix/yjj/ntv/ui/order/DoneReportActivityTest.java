/*
 * Checks the done report for an order in service. open builds DoneReportActivity from a given
 * intent and waits until its three done tags have loaded. From the detail, choosing a tag, picking
 * a photo and submitting uploads the photo, moves the order to the done list and makes the detail
 * show "已完工". Without a tag or photo the screen refuses and the order stays in service.
 */
package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.openDetail;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.pickPhoto;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.waitForResultOk;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DoneReportActivityTest extends TestBackend {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The backend's order in SERVICE_ONGOING that both tests report on.
     */
    private TaskEndpoints.Order order;

    @Before
    public void setUp() throws Exception {
        signIn(backend, MASTER);
        order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_ONGOING);
    }

    /** Opens the report screen and waits for its done tags. */
    private DoneReportActivity open(Intent intent) throws Exception {
        final DoneReportActivity activity = Robolectric.buildActivity(DoneReportActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tags are loaded asynchronously, and both tests click one, so they must be
                // present first.
                return ((ViewGroup) activity.findViewById(R.id.tag_container)).getChildCount() == 3;
            }
        });
        return activity;
    }

    @Test
    public void reportFromTheDetailWithAPhotoUploadsItAndMovesTheOrderToDone() throws Exception {
        final OrderDetailActivity detail = openDetail(order, R.id.bt_right, "完工汇报");
        detail.findViewById(R.id.bt_right).performClick();
        // The intent the detail started is kept, both to build the report screen and to hand its
        // result back later.
        Intent started = shadowOf(detail).getNextStartedActivity();
        final DoneReportActivity activity = open(started);

        ((ViewGroup) activity.findViewById(R.id.tag_container)).getChildAt(0).performClick();
        // These exact bytes are written to the picked file and later compared with the bytes the
        // backend stored.
        byte[] photo = {(byte) 0xff, (byte) 0xd8, 0, 1, 2, (byte) 0x80, 3};
        pickPhoto(activity, folder.newFile("photo.jpg"), photo);

        activity.findViewById(R.id.bt_submit).performClick();
        waitForResultOk(activity);
        // After the report the backend lists the order among the master's done orders.
        assertTrue(backend.tasks.orders(MASTER, "done").contains(order));
        // The order's "fdoneimage" names the uploaded file on the backend, and its content must
        // match the picked bytes exactly.
        assertArrayEquals(photo, backend.orderActions.file(String.valueOf(order.extra.get("fdoneimage"))));

        // Returning the report's result to the detail makes it reload the order, whose state text
        // is polled next.
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        final TextView state = (TextView) detail.findViewById(R.id.tv_order_state);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已完工".contentEquals(state.getText());
            }
        });
    }

    @Test
    public void reportWithoutTagOrPhotoIsRefusedByTheScreen() throws Exception {
        DoneReportActivity activity = open(new Intent().putExtra("orderId", order.id));
        activity.findViewById(R.id.bt_submit).performClick();
        // The tag is checked first, so a report with neither tag nor photo names the missing tag.
        assertEquals("请选择完工标签！", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) activity.findViewById(R.id.tag_container)).getChildAt(1).performClick();
        activity.findViewById(R.id.bt_submit).performClick();
        // With a tag but no photo the photo is what is missing, and nothing has reached the
        // backend.
        assertEquals("请上传完工照片！", ShadowToast.getTextOfLatestToast());
        assertEquals(TaskEndpoints.SERVICE_ONGOING, order.status);
    }
}
