package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.signIn;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.http.task.model.ReportWorkDoneReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class QueryDoneActivityTest {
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
    public void finishedOrderShowsWhatWasReported() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_ONGOING);
        String photo = backend.orderActions.putFile(new byte[]{1, 2, 3});
        ReportWorkDoneReq req = new ReportWorkDoneReq();
        req.setSimpleData(new ReportWorkDoneReq.SimpleDataBean(order.id, "安装完成,调试正常", "已试机", photo));
        AppLike.api().reportWorkDone(req).toBlocking().first();

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("orderId", order.id).putExtra("billNumber", order.billNo)).setup().get();
        final Button doneButton = (Button) detail.findViewById(R.id.bt_left);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "完工详情".contentEquals(doneButton.getText());
            }
        });
        doneButton.performClick();
        final QueryDoneActivity activity = Robolectric.buildActivity(QueryDoneActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) activity.findViewById(R.id.ll_done_images)).getChildCount() == 1;
            }
        });
        assertEquals("安装完成,调试正常", ((TextView) activity.findViewById(R.id.tv_done_tags)).getText().toString());
        assertEquals("已试机", ((TextView) activity.findViewById(R.id.tv_done_desc)).getText().toString());
    }
}
