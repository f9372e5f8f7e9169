/*
 * Checks appointing an order that waits for an appointment. setUp adds an order in TOBE_APPOINTED
 * and opens its detail until the right button reads "预约". Confirming the time on
 * ConfirmAppointActivity moves the order to SERVICE_ONGOING and changes the detail's button.
 * Reporting a failure on ConfirmFailedActivity records a failed appointment with the chosen tag's
 * text and leaves the status as it was. AppointRecordActivity pages through the order's
 * appointment records. The backend keeps the records under the order's extra "appointments", and
 * appointments() reads them there.
 */
package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.ui.ConfirmFailedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest extends TestBackend {
    /**
     * The backend's record of the order, which the tests read status, service date and extra from
     * directly.
     */
    private TaskEndpoints.Order order;
    /**
     * The detail screen opened in setUp, and the screen each test starts its confirm or records
     * screen from.
     */
    private OrderDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        signIn(backend, MASTER);
        order = backend.tasks.addOrder(MASTER, TaskEndpoints.TOBE_APPOINTED);
        detail = openDetail(order, R.id.bt_right, "预约");
    }

    /**
     * The detail starts the confirm screen for result with request code 21. The confirm screen is
     * built from that very intent, so it gets the order's extras.
     */
    private ConfirmAppointActivity openConfirm() {
        detail.findViewById(R.id.bt_right).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        return Robolectric.buildActivity(ConfirmAppointActivity.class, started.intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> appointments() {
        // Null until the backend has stored any appointment, which the failure test relies on.
        return (List<Map<String, Object>>) order.extra.get("appointments");
    }

    @Test
    public void appointingATimeRecordsItAndTheRecordsShowIt() throws Exception {
        final ConfirmAppointActivity confirm = openConfirm();
        // The time the screen offers at first, which the order's service date must equal after
        // confirming.
        String time = ((TextView) confirm.findViewById(R.id.tv_time)).getText().toString();
        confirm.findViewById(R.id.bt_apply).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The confirm screen sets RESULT_OK once the server has accepted the time.
                return shadowOf(confirm).getResultCode() == Activity.RESULT_OK;
            }
        });
        assertEquals(TaskEndpoints.SERVICE_ONGOING, order.status);
        assertEquals(time, order.serviceDate);

        // Hands the confirm screen's result to the detail as if it had returned, so the detail
        // refreshes its button.
        shadowOf(detail).receiveResult(new Intent(detail, ConfirmAppointActivity.class), Activity.RESULT_OK,
                shadowOf(confirm).getResultIntent());
        // The order is now in service, so the detail's right button offers the completion report.
        assertEquals("完工汇报", ((TextView) detail.findViewById(R.id.bt_right)).getText().toString());

        detail.findViewById(R.id.rl_records).performClick();
        final AppointRecordActivity records = Robolectric.buildActivity(AppointRecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the single record and for its row text "预约成功", since the list binds
                // rows after the load.
                return records.adapter.getInnerAdapter().getItemCount() == 1
                        && OrderDetailActivityTest.texts(records.findViewById(R.id.lrv)).contains("预约成功");
            }
        });
        assertTrue(OrderDetailActivityTest.texts(records.findViewById(R.id.lrv)).contains(time));
    }

    @Test
    public void aFailedAppointmentIsReportedWithItsTagButNotWithoutAReason() throws Exception {
        ConfirmAppointActivity confirm = openConfirm();
        // The menu's apply item on the confirm screen leads to the failure report screen.
        shadowOf(confirm).clickMenuItem(R.id.item_apply);
        final ConfirmFailedActivity failed = Robolectric.buildActivity(ConfirmFailedActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        final ViewGroup tags = (ViewGroup) failed.findViewById(R.id.container);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The three failure tags are loaded asynchronously, so the test polls for them
                // before clicking one.
                return tags.getChildCount() == 3;
            }
        });

        shadowOf(failed).clickMenuItem(R.id.item_apply);
        // With no description the screen refuses with a toast and sends nothing, so no record
        // exists yet.
        assertEquals("描述不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(appointments());

        tags.getChildAt(1).performClick();
        // Clicking tag 1 puts its text, followed by a space, into the description.
        assertEquals("业主时间冲突 ", ((EditText) failed.findViewById(R.id.et_content)).getText().toString());
        shadowOf(failed).clickMenuItem(R.id.item_apply);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return appointments() != null;
            }
        });
        assertEquals(1, appointments().size());
        // Stored as a failed appointment, with the tag's text kept exactly as the description.
        assertEquals(false, appointments().get(0).get("fissuccess"));
        assertEquals("业主时间冲突 ", appointments().get(0).get("fappointdesc"));
        // A failed appointment leaves the order waiting for an appointment.
        assertEquals(TaskEndpoints.TOBE_APPOINTED, order.status);
    }

    @Test
    public void allTwelveRecordsShowAfterScrollingToTheEnd() throws Exception {
        // Twelve records are more than the first page of ten, so reaching the end must load the
        // last two.
        List<Map<String, Object>> history = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> record = new LinkedHashMap<>();
            // Each record's date has a different day, so each row can be told apart.
            record.put("fappointdate", "2024-05-" + (10 + i) + " 09:00");
            record.put("fissuccess", false);
            record.put("fappointdesc", "记录" + i);
            history.add(record);
        }
        order.extra.put("appointments", history);
        detail.findViewById(R.id.rl_records).performClick();
        final AppointRecordActivity records = Robolectric.buildActivity(AppointRecordActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.lrv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the first page of ten is shown before the list is scrolled.
                return records.adapter.getInnerAdapter().getItemCount() == 10;
            }
        });
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(10);
        // Scrolling to position 10, past the first page, then laying out again reaches the list's
        // end and asks for more.
        list.layout(0, 0, 480, 800);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return records.adapter.getInnerAdapter().getItemCount() == 12;
            }
        });
        // A tall layout binds every row, so texts below sees all twelve records.
        list.layout(0, 0, 480, 10000);
        List<String> texts = OrderDetailActivityTest.texts(list);
        for (int i = 1; i <= 12; i++) {
            assertTrue(texts.contains("记录" + i));
        }
    }
}
