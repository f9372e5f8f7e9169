/*
 * Checks the completion details screen. Work done is reported through the API with tags, a
 * description and one stored photo. QueryDoneActivity is then opened from the order detail
 * screen's left button, and the test checks that it shows exactly what was reported.
 */
package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.openDetail;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.http.task.model.ReportWorkDoneReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QueryDoneActivityTest extends TestBackend {
    @Before
    public void setUp() throws Exception {
        signIn(backend, MASTER);
    }

    @Test
    public void finishedOrderShowsWhatWasReported() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_ONGOING);
        // putFile stores the bytes and returns the handle that the report passes as its photo.
        String photo = backend.orderActions.putFile(new byte[]{1, 2, 3});
        ReportWorkDoneReq req = new ReportWorkDoneReq();
        req.setSimpleData(new ReportWorkDoneReq.SimpleDataBean(order.id, "安装完成,调试正常", "已试机", photo));
        // Blocking until the report is stored makes sure the detail screen already sees the order
        // as reported.
        AppLike.api().reportWorkDone(req).toBlocking().first();

        // Once work is reported, the left button is expected to read "完工详情".
        OrderDetailActivity detail = openDetail(order, R.id.bt_left, "完工详情");
        detail.findViewById(R.id.bt_left).performClick();
        final QueryDoneActivity activity = Robolectric.buildActivity(QueryDoneActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // One image view appears per reported photo. Waiting for it also gives the text
                // fields time to be filled.
                return ((ViewGroup) activity.findViewById(R.id.ll_done_images)).getChildCount() == 1;
            }
        });
        assertEquals("安装完成,调试正常", ((TextView) activity.findViewById(R.id.tv_done_tags)).getText().toString());
        assertEquals("已试机", ((TextView) activity.findViewById(R.id.tv_done_desc)).getText().toString());
    }
}
