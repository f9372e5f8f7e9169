package com.taldanix.yjj.ntv.ui.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.account.AccountApi;
import com.taldanix.yjj.ntv.http.account.RegisterRequest;
import com.taldanix.yjj.ntv.order.bean.History;
import com.taldanix.yjj.ntv.ui.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchOrderActivityTest {
    private static final String USER = "13800000019";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        AccountApi api = AppLike.accountApi();
        api.acquireSMS(USER).execute();
        RegisterRequest request = new RegisterRequest();
        request.reset();
        request.setUserName(USER);
        request.setPhoneNumber(USER);
        request.setPassword("secret1");
        request.setActiveCode(backend.smsCode(USER));
        request.setCompany("100001");
        api.register(request.toMap()).execute();
        ApiManager.getInstance().onNewUserRegister();
        api.login(USER, "secret1", "device", "").execute();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void findsAnOrderByItsNumberAndRemembersTheQuery() throws Exception {
        backend.tasks.addOrder(USER, TaskEndpoints.TOBE_CONFIRMED);
        TaskEndpoints.Order wanted = backend.tasks.addOrder(USER, TaskEndpoints.SERVICE_ONGOING);
        SearchOrderActivity activity = Robolectric.setupActivity(SearchOrderActivity.class);
        ((EditText) activity.findViewById(R.id.et_search)).setText(wanted.billNo);
        activity.findViewById(R.id.bt_search).performClick();

        ListView results = (ListView) activity.findViewById(R.id.lv_result);
        long end = System.currentTimeMillis() + 10000;
        while (results.getAdapter().getCount() == 0) {
            if (System.currentTimeMillis() > end) {
                fail("no result in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, results.getAdapter().getCount());
        assertEquals(wanted.billNo + "  " + wanted.name + "  服务中", results.getAdapter().getItem(0));
        List<History> histories = AppLike.getInstance().getDBSession().getHistoryDao().loadAll();
        assertEquals(1, histories.size());
        assertEquals(wanted.billNo, histories.get(0).getSearchText());

        shadowOf(results).performItemClick(0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(wanted.id, opened.getStringExtra("orderId"));
    }

    @Test
    public void anEmptyQueryIsRefused() {
        SearchOrderActivity activity = Robolectric.setupActivity(SearchOrderActivity.class);
        activity.findViewById(R.id.bt_search).performClick();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppLike.getInstance().getDBSession().getHistoryDao().loadAll().size());
    }
}
