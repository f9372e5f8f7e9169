/*
 * Robolectric tests for problem reports, signed in as MASTER. Reports are submitted from the order
 * detail screen or straight through the API. They are listed in FeedbackListActivity and opened in
 * FBDetailActivity, including reports with photos whose stored bytes are fetched back and
 * compared. Helpers from OrderActionTests open the detail screen, attach photos and wait for a
 * RESULT_OK finish. A TemporaryFolder supplies the photo files.
 */
package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.openDetail;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.pickPhoto;
import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.waitForResultOk;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.OrderActionEndpoints;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.http.task.model.SubFbReq;
import com.taldanix.yjj.ntv.ui.base.ImagePreViewActivity;
import com.taldanix.yjj.ntv.ui.order.feedback.FBDetailActivity;
import com.taldanix.yjj.ntv.ui.order.feedback.FeedbackListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class ProblemReportActivityTest extends TestBackend {
    /**
     * A JUnit rule creates the folder before each test and removes it afterwards, giving pickPhoto
     * real files to attach.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        signIn(backend, MASTER);
    }

    @Test
    public void aLaterFeedbackPageThatFailsKeepsTheLoadedRows() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_ONGOING);
        // Eleven reports are more than one page, so the list's first load shows ten and an
        // eleventh needs a second page.
        for (int i = 0; i < 11; i++) {
            SubFbReq req = new SubFbReq();
            req.setSimpleData(new SubFbReq.SimpleDataBean(order.id, order.billNo, "", "", "", "反馈" + i, ""));
            // toBlocking().first() waits for each RxJava call, so all eleven reports exist before
            // the list opens.
            AppLike.api().submitFeedback(req).toBlocking().first();
        }
        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class,
                new Intent().putExtra("orderNumber", order.billNo)).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // LRecyclerViewAdapter wraps the real adapter with extra rows. The inner adapter's
                // count is the number of loaded reports, and ten means only page one is loaded.
                return ((LRecyclerViewAdapter) rows.getAdapter()).getInnerAdapter().getItemCount() == 10;
            }
        });
        // With the backend stopped, the next page request fails.
        backend.stop();
        // Showing the last row asks for page 2, which fails.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 480, rows.getMeasuredHeight());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends on either a toast or a hidden list. The assertion then excludes
                // the hidden list, so a failed later page must keep the loaded rows on screen.
                return ShadowToast.getTextOfLatestToast() != null || rows.getVisibility() != View.VISIBLE;
            }
        });
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void problemReportsAreListedAndOpenInDetailWithTheirPhotos() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_ONGOING);
        // openDetail is given the button id and the label expected on it for a SERVICE_ONGOING
        // order.
        OrderDetailActivity orderDetail = openDetail(order, R.id.bt_left, "问题反馈");
        orderDetail.findViewById(R.id.bt_left).performClick();
        // The report screen is built from the intent that the button click started.
        final ProblemReportActivity report = Robolectric.buildActivity(ProblemReportActivity.class,
                shadowOf(orderDetail).getNextStartedActivity()).setup().get();
        final ViewGroup tags = (ViewGroup) report.findViewById(R.id.tag_container);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three tags are loaded for the report screen before one is chosen.
                return tags.getChildCount() == 3;
            }
        });
        // The chosen tag's text and the typed content are joined with a space into the saved
        // description, "缺少配件 需要补发".
        tags.getChildAt(0).performClick();
        ((EditText) report.findViewById(R.id.et_content)).append("需要补发");
        report.findViewById(R.id.bt_submit).performClick();
        waitForResultOk(report);
        // This is the only report so far, so it sits at index 0. Its dealer number must be copied
        // from the order.
        OrderActionEndpoints.Feedback saved = backend.orderActions.feedbacks().get(0);
        assertEquals("缺少配件 需要补发", saved.description);
        assertEquals(order.dealerNumber, saved.dealerNumber);

        final FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class,
                new Intent().putExtra("orderNumber", order.billNo)).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wrapper's count includes its own extra rows, so the wait requires more than
                // two before a report row is assumed present.
                return rows.getAdapter().getItemCount() > 2;
            }
        });
        // Both specs are UNSPECIFIED. Laying out into 480 by 800 then gives the rows views that
        // findViewById can reach.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        ((View) rows.findViewById(R.id.tv_fb_billno).getParent()).performClick();
        final FBDetailActivity detail = next(list, FBDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) detail.findViewById(R.id.tv_fb_no)).getText().length() > 0;
            }
        });
        assertEquals(saved.billNo, ((TextView) detail.findViewById(R.id.tv_fb_no)).getText().toString());
        assertEquals(order.billNo, ((TextView) detail.findViewById(R.id.tv_src_billno)).getText().toString());
        // A newly submitted report shows the status "已提交".
        assertEquals("已提交", ((TextView) detail.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("缺少配件 需要补发", ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());

        // A second report is started from the same detail screen, this time with two photos.
        orderDetail.findViewById(R.id.bt_left).performClick();
        ProblemReportActivity withPhotos = Robolectric.buildActivity(ProblemReportActivity.class,
                shadowOf(orderDetail).getNextStartedActivity()).setup().get();
        // Two distinct byte arrays. They are later compared byte for byte with what the server
        // returns for each photo URL.
        byte[][] photos = {{(byte) 0xff, (byte) 0xd8, 1, 2}, {(byte) 0xff, (byte) 0xd8, 3, (byte) 0x80, 4}};
        pickPhoto(withPhotos, folder.newFile("a.jpg"), photos[0]);
        pickPhoto(withPhotos, folder.newFile("b.jpg"), photos[1]);
        ((EditText) withPhotos.findViewById(R.id.et_content)).append("见照片");
        withPhotos.findViewById(R.id.bt_submit).performClick();
        waitForResultOk(withPhotos);
        FBDetailActivity photoDetail = Robolectric.buildActivity(FBDetailActivity.class,
                new Intent().putExtra("orderId", backend.orderActions.feedbacks().get(1).id)).setup().get();
        final ViewGroup grid = (ViewGroup) photoDetail.findViewById(R.id.container);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 2;
            }
        });
        // The first report had no photos, so its detail's image container stays empty.
        assertEquals(0, ((ViewGroup) detail.findViewById(R.id.container)).getChildCount());
        grid.getChildAt(1).performClick();
        ImagePreViewActivity preview = next(photoDetail, ImagePreViewActivity.class);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        // The preview gets the image URLs in the order the photos were picked. Each URL is fetched
        // with a new OkHttpClient and must return the same bytes.
        String[] urls = preview.getIntent().getStringArrayExtra("imgIds");
        for (int i = 0; i < photos.length; i++) {
            assertArrayEquals(photos[i], new OkHttpClient().newCall(new Request.Builder().url(urls[i]).build())
                    .execute().body().bytes());
        }
    }
}
