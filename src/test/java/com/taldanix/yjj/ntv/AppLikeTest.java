/*
 * Checks under Robolectric that the manifest's App application brings up the AppLike singleton
 * tied to it. It also checks that a History row is written through the database session and read
 * back.
 */
package com.taldanix.yjj.ntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.taldanix.yjj.ntv.db.dao.HistoryDao;
import com.taldanix.yjj.ntv.order.bean.History;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppLikeTest {

    @Test
    public void manifestApplicationCreatesAppLike() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(AppLike.getInstance());
        assertEquals(RuntimeEnvironment.getApplication(), AppLike.getInstance().getApplication());
    }

    @Test
    public void historyRowIsStoredAndReadBack() {
        HistoryDao dao = AppLike.getInstance().getDBSession().getHistoryDao();
        History history = new History("空调维修");
        dao.insert(history);
        // insert fills in the generated id on the object passed in.
        assertNotNull(history.getId());

        // After clear, the checks compare the row's fields and id, not object identity, and expect
        // exactly the one row inserted here.
        AppLike.getInstance().getDBSession().clear();
        List<History> rows = dao.loadAll();
        assertEquals(1, rows.size());
        assertEquals("空调维修", rows.get(0).getSearchText());
        assertEquals(history.getId(), rows.get(0).getId());
    }
}
