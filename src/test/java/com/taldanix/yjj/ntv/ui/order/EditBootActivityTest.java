/*
 * Checks that pushing an edited service list sends only changed items, and that the change shows
 * in the order's history. EditBootActivity is given two order items and the order id, and it
 * recomputes the total as amounts are typed. After a push with RESULT_OK, BootHistoryActivity
 * lists one change that names only the item whose amount differs.
 */
package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.waitForResultOk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.ui.order.boot.BootHistoryActivity;
import com.taldanix.yjj.ntv.ui.order.boot.EditBootActivity;
import com.taldanix.yjj.ntv.ui.widget.model.OrderItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class EditBootActivityTest extends TestBackend {
    @Before
    public void setUp() throws Exception {
        signIn(backend, MASTER);
    }

    @Test
    public void pushedServiceChangeAppearsInHistory() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_ONGOING);
        ArrayList<OrderItem> items = new ArrayList<>();
        // The fee starts at amount 1 with price 80, and the fitting at amount 2 with price 10.
        items.add(new OrderItem("安装费", 1, 80, "次", "entry1"));
        items.add(new OrderItem("管件", 2, 10, "个", "entry2"));
        final EditBootActivity edit = Robolectric.buildActivity(EditBootActivity.class, new Intent()
                .putParcelableArrayListExtra("orderList", items).putExtra("orderId", order.id)).setup().get();
        ViewGroup rows = (ViewGroup) edit.findViewById(R.id.ll_order_list);
        EditText fee = (EditText) rows.getChildAt(0).findViewById(R.id.order_amount);
        fee.setText("5");
        // Typing 5 and then 1 brings the fee back to its starting amount, so it must not count as
        // changed.
        fee.setText("1");
        ((EditText) rows.getChildAt(1).findViewById(R.id.order_amount)).setText("3");
        // The total is 1 × 80 + 3 × 10 = 110, shown with two decimals.
        assertEquals("合计：￥110.00", ((TextView) edit.findViewById(R.id.tv_total)).getText().toString());
        edit.findViewById(R.id.bt_push).performClick();
        waitForResultOk(edit);

        final BootHistoryActivity history = Robolectric.buildActivity(BootHistoryActivity.class,
                new Intent().putExtra("orderId", order.id)).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.lv_boot);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Pushing once gives a single history entry.
                return list.getAdapter().getCount() == 1;
            }
        });
        String row = (String) list.getAdapter().getItem(0);
        // The fee's amount ended where it started, so the entry leaves it out.
        assertFalse(row.contains("安装费"));
        // Only the fitting's new amount of 3 is listed, on its own line at the end of the entry.
        assertTrue(row.endsWith("\n管件 × 3.0"));
    }
}
