/*
 * Checks the note screens for the signed-in user's "y-notice" messages held by the test backend.
 * NoteActivity2 lists a note, and clicking its row opens NoteDetailActivity, which shows the
 * title, loads the HTML body into a WebView and marks the note read. NoteActivity loads pages as
 * its list is laid out to its end. A page that fails after the session is dropped is asked for
 * again once the user logs in. With no notes it shows its own empty layout.
 */
package com.taldanix.yjj.ntv.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.http.ApiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest extends TestBackend {
    /**
     * The same user is signed in by setUp and owns every message the tests put on the backend.
     */
    private static final String USER = "13800000009";

    @Before
    public void setUp() throws Exception {
        signIn(backend, USER);
    }

    @Test
    public void noteListsAndOpensInDetailWithItsBody() throws Exception {
        // put returns the new message's id, used later to check read state.
        final String id = backend.messages.put(USER, "y-notice", "春节放假通知", "2月1日起放假");
        // The body holds '#' and '%', which would be cut or misread if the screen loaded it as
        // URL-encoded data.
        backend.messages.putBody(id, "<p>放假七天 #1 100%</p>");
        final NoteActivity2 activity = Robolectric.setupActivity(NoteActivity2.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count is read from the inner adapter, since the list's own adapter wraps it.
                return activity.adapter.getInnerAdapter().getItemCount() == 1;
            }
        });
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lrv);
        // Measuring and laying out the list makes it create its row views. Without this,
        // findViewById below finds no row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Clicks the first row laid out, the only note in the list.
        list.findViewById(R.id.ll_msg_item).performClick();

        final NoteDetailActivity detail = next(activity, NoteDetailActivity.class);
        assertEquals("春节放假通知", ((TextView) detail.findViewById(R.id.tv_note_title)).getText().toString());
        final WebView content = (WebView) detail.findViewById(R.id.wv_content);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The body is loaded asynchronously, so the test polls until loadDataWithBaseURL
                // has been called.
                return shadowOf(content).getLastLoadDataWithBaseURL() != null;
            }
        });
        // Loaded as it is, not as URL-encoded data, which would end at the '#'.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>放假七天 #1 100%</p>"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Marking read happens after the detail opens and is polled, not asserted at once.
                return backend.messages.isRead(id);
            }
        });
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        // Fifteen notices are more than the first page holds, so loading the rest needs a second
        // request.
        for (int i = 0; i < 15; i++) {
            backend.messages.put(USER, "y-notice", "公告" + i, "");
        }
        final NoteActivity activity = Robolectric.setupActivity(NoteActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.lrv_msg);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The outer adapter's count once the first page is in, and the baseline the retry
                // must raise by five.
                return list.getAdapter().getItemCount() == 12;
            }
        });
        // The session is dropped, so the next page fails; after a new login the same page loads.
        ApiManager.getInstance().onUserLogout();
        list.measure(0, 0);
        // The tall layout brings the list's end into view, which asks for the next page while the
        // session is gone.
        list.layout(0, 0, 480, 8000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The toast is the only sign on the screen that the page load failed.
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        logInAs(backend, USER);
        // requestLayout and a new layout pass let the list reach its end again, so the same page
        // is asked for again.
        list.requestLayout();
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Five more rows than after the first page, one for each of the remaining notices.
                return list.getAdapter().getItemCount() == 17;
            }
        });
    }

    @Test
    public void noNotesShowsTheScreensOwnEmptyLayout() throws Exception {
        final NoteActivity activity = Robolectric.setupActivity(NoteActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // No notices are put on the backend, so the first load comes back empty and the
                // empty layout turns visible.
                return activity.findViewById(R.id.ll_empty_layout).getVisibility() == View.VISIBLE;
            }
        });
    }
}
