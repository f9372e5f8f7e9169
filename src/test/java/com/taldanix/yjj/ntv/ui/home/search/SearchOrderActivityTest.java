/*
 * Tests SearchOrderActivity for a signed-in user. A search by bill number lists only the matching
 * order and stores the query in the History table through the app's DB session. Opening that
 * result starts OrderDetailActivity with the order's id. An empty query is refused with a toast
 * and stores nothing.
 */
package com.taldanix.yjj.ntv.ui.home.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.order.bean.History;
import com.taldanix.yjj.ntv.ui.order.OrderDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest extends TestBackend {
    private static final String USER = "13800000019";

    @Before
    public void setUp() throws Exception {
        signIn(backend, USER);
    }

    @Test
    public void findsAnOrderByItsNumberAndRemembersTheQuery() throws Exception {
        backend.tasks.addOrder(USER, TaskEndpoints.TOBE_CONFIRMED);
        // Two orders in different states, so a single result shows the search matched by number
        // rather than listing everything.
        TaskEndpoints.Order wanted = backend.tasks.addOrder(USER, TaskEndpoints.SERVICE_ONGOING);
        SearchOrderActivity activity = Robolectric.setupActivity(SearchOrderActivity.class);
        ((EditText) activity.findViewById(R.id.et_search)).setText(wanted.billNo);
        activity.findViewById(R.id.bt_search).performClick();

        final ListView results = (ListView) activity.findViewById(R.id.lv_result);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waiting for any row, then asserting exactly one, lets an extra result fail the
                // test instead of the wait.
                return results.getAdapter().getCount() > 0;
            }
        });
        assertEquals(1, results.getAdapter().getCount());
        // A result row is the bill number, the name and the state text, joined by two spaces;
        // SERVICE_ONGOING shows as "服务中".
        assertEquals(wanted.billNo + "  " + wanted.name + "  服务中", results.getAdapter().getItem(0));
        List<History> histories = AppLike.getInstance().getDBSession().getHistoryDao().loadAll();
        assertEquals(1, histories.size());
        assertEquals(wanted.billNo, histories.get(0).getSearchText());

        shadowOf(results).performItemClick(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The order id travels under the "orderId" extra.
        assertEquals(wanted.id, opened.getStringExtra("orderId"));
    }

    @Test
    public void anEmptyQueryIsRefused() {
        SearchOrderActivity activity = Robolectric.setupActivity(SearchOrderActivity.class);
        activity.findViewById(R.id.bt_search).performClick();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        // A refused query leaves no history row.
        assertEquals(0, AppLike.getInstance().getDBSession().getHistoryDao().loadAll().size());
    }
}
