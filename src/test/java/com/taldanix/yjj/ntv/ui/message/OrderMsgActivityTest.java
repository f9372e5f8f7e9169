package com.taldanix.yjj.ntv.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;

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
                return activity.adapter.getInnerAdapter().getItemCount() == 1;
            }
        });
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lrv);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewById(R.id.ll_msg_item);
        assertEquals("新工单已派发", ((TextView) row.findViewById(R.id.tv_msg_subject)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_unread).getVisibility());
        assertFalse(backend.messages.isRead(id));

        row.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.messages.isRead(id);
            }
        });
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        final OrderMsgActivity activity = Robolectric.setupActivity(OrderMsgActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.emptyView2.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(activity.recyclerView.getVisibility() == View.GONE);
    }
}
