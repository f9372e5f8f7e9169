/*
 * Robolectric tests that drive the order detail screen against the in-process backend inherited
 * from TestBackend, signing in MASTER before each test. Each test seeds an order in a chosen
 * status through backend.tasks and opens the screen with open(). open() keeps the
 * ActivityController in a field so a later test can drive the same activity through its lifecycle.
 * Before any assertion, open() waits until the state label is filled. Work that completes
 * asynchronously is awaited by polling with waitFor. texts() flattens a view tree into its
 * TextView strings so the comment dialog's tags can be counted.
 */
package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.ui.order.OrderActionTests.MASTER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.tip.TipPopupHelper;
import com.taldanix.yjj.ntv.tip.key.TipPopupKey;
import com.taldanix.yjj.ntv.ui.base.ImagePreViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest extends TestBackend {
    /**
     * Runs before every test, so each order added below belongs to the signed-in MASTER and the
     * screen loads it as that user.
     */
    @Before
    public void setUp() throws Exception {
        signIn(backend, MASTER);
    }

    /**
     * Assigned by open() and reused later to pause and resume the same activity; it is null until
     * open() has run.
     */
    private ActivityController<OrderDetailActivity> controller;

    /** Opens the detail as the home list does and waits for the order's state to show. */
    private OrderDetailActivity open(final TaskEndpoints.Order order) throws Exception {
        // The intent carries both the order id and its bill number. setup() runs create, start and
        // resume, so loading has already begun when it returns.
        controller = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("orderId", order.id).putExtra("billNumber", order.billNo)).setup();
        final OrderDetailActivity activity = controller.get();
        // Loading is asynchronous. An empty state label means the detail has not arrived yet, and
        // asserting earlier would read empty views.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(activity, R.id.tv_order_state).length() > 0;
            }
        });
        return activity;
    }

    /**
     * Casts without checking, so id must name a TextView in the activity's layout, or the call
     * throws.
     */
    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth-first in child order. A TextView adds its own text, a ViewGroup adds
     * its children's texts in index order, and any other view adds nothing. For example, a
     * container holding two tag TextViews yields a two-element list.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void detailShowsTheOrderAndItsImagesOpenThePreview() throws Exception {
        // The TOBE_APPOINTED status decides both the state label and the right button's text
        // asserted below.
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.TOBE_APPOINTED);
        order.attention = "上门前电话联系";
        // Two product images give the gallery two cells, so clicking the second opens the preview
        // at "2/2".
        backend.orderDetail.putProductImages(order.id, new byte[]{1}, new byte[]{2});
        final OrderDetailActivity activity = open(order);

        assertEquals("待预约", text(activity, R.id.tv_order_state));
        assertEquals(order.name, text(activity, R.id.tv_customer_name));
        assertEquals(order.address, text(activity, R.id.tv_client_address));
        assertEquals("预约", text(activity, R.id.bt_right));
        assertEquals(order.billNo, text(activity, R.id.tv_service_billno));
        assertEquals("上门前电话联系", text(activity, R.id.tv_note));
        final RecyclerView images = (RecyclerView) activity.findViewById(R.id.rl_product_show);
        // Product images load separately from the main detail, so the gallery's children are
        // polled on their own.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return images.getChildCount() == 2;
            }
        });

        images.getChildAt(1).performClick();
        ImagePreViewActivity previewActivity = next(activity, ImagePreViewActivity.class);
        // The preview title shows the clicked image's position out of the total, and its pager
        // must hold both images.
        assertEquals("2/2", ((TextView) previewActivity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(2, ((ViewPager) previewActivity.findViewById(R.id.vp_products)).getAdapter().getCount());
    }

    @Test
    public void anOrderBeingServicedOffersAServiceChangeWithItsGuideOnce() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_ONGOING);
        TaskEndpoints.Product product = new TaskEndpoints.Product();
        product.id = "p1";
        product.itemName = "空调安装";
        product.unitName = "台";
        product.qty = 1;
        product.price = 100;
        // The product is added to the order before the screen opens, so it is part of the loaded
        // detail.
        order.products.add(product);
        OrderDetailActivity activity = open(order);
        // Idling the main looper runs the posted work, including showing the guide popup, before
        // its state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_boot).getVisibility());
        // The latest popup shown in the app is the guide. Clicking its content must record the tip
        // as shown for a TipPopupKey, which is what keeps the guide to a single appearance.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        guide.getContentView().performClick();
        assertTrue(TipPopupHelper.isShown(new TipPopupKey()));
    }

    @Test
    public void moreThanFiveItemsUnfoldReadOnlyWithTheirPrices() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.TOBE_APPOINTED);
        // Six products at 0.29 each, one more than the five in the test name. The price cell
        // combines the unit price with the unit name as "￥0.29/个".
        for (int i = 1; i <= 6; i++) {
            TaskEndpoints.Product product = new TaskEndpoints.Product();
            product.id = "p" + i;
            product.itemName = "配件" + i;
            product.unitName = "个";
            product.qty = 1;
            product.price = 0.29;
            order.products.add(product);
        }
        ViewGroup rows = (ViewGroup) open(order).findViewById(R.id.ll_order_detail);
        assertEquals("￥0.29/个", ((TextView) rows.getChildAt(0).findViewById(R.id.order_price)).getText().toString());

        // Clicking the sixth row must leave its amount field at InputType.TYPE_NULL, so the
        // unfolded rows stay read-only.
        rows.getChildAt(5).performClick();
        assertEquals("配件6", ((TextView) rows.getChildAt(5).findViewById(R.id.order_name)).getText().toString());
        assertEquals(InputType.TYPE_NULL, ((TextView) rows.getChildAt(5).findViewById(R.id.order_amount)).getInputType());
    }

    @Test
    public void progressTabListsTheOrdersSteps() throws Exception {
        // A SERVICE_DONE order produces a timeline of four steps, from "待确认" first to "已完工" last.
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_DONE);
        OrderDetailActivity activity = open(order);

        ((ViewPager) activity.findViewById(R.id.vp_order)).setCurrentItem(1);
        final RecyclerView timeline = (RecyclerView) activity.findViewById(R.id.rv_timeline);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed. The count confirms all four steps arrived, and the
                // first assertion reads child 0, so at least one row must be laid out.
                return timeline.getAdapter().getItemCount() == 4 && timeline.getChildCount() > 0;
            }
        });
        assertEquals("待确认", ((TextView) timeline.getChildAt(0).findViewById(R.id.tv_timeline_state_name)).getText().toString());
        // Only rows that fit on screen get child views. The last step is therefore bound by hand
        // into a new holder of its own view type, with no scrolling.
        RecyclerView.ViewHolder last = timeline.getAdapter().createViewHolder(timeline, timeline.getAdapter().getItemViewType(3));
        timeline.getAdapter().bindViewHolder(last, 3);
        assertEquals("已完工", ((TextView) last.itemView.findViewById(R.id.tv_timeline_state_name)).getText().toString());
    }

    @Test
    public void qrDialogShowsTheCodeAndALongPressSavesIt() throws Exception {
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_DONE);
        OrderDetailActivity activity = open(order);
        // Storage permissions are granted first, so saving into the public pictures directory does
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // For a SERVICE_DONE order the right button opens the dialog tagged "QR". The looper idle
        // commits the fragment before it is looked up.
        activity.findViewById(R.id.bt_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("QR");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The code image is set asynchronously, so the wait lasts until the ImageView
                // holds a drawable.
                return dialog.getView() != null
                        && ((ImageView) dialog.getView().findViewById(R.id.iv_qr)).getDrawable() != null;
            }
        });

        // performLongClick returns true only when a listener handled it. The image is then
        // expected under the bill number, in the pictures directory.
        assertTrue(dialog.getView().performLongClick());
        final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                order.billNo + ".png");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return saved.isFile();
            }
        });
        // The toast embeds the saved file's absolute path, so the expected text is built from that
        // path.
        assertEquals("保存成功！文件保存在：" + saved.getAbsolutePath() + " 路径下", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentDialogShowsTheCustomersComment() throws Exception {
        // A SERVICE_CLOSED order makes the right button open the dialog tagged "Comment".
        TaskEndpoints.Order order = backend.tasks.addOrder(MASTER, TaskEndpoints.SERVICE_CLOSED);
        // The stored comment has a rating of 4, comma-separated tags, the comment text and the
        // amount "120".
        backend.orderDetail.putComment(order.id, 4, "准时,专业", "师傅很细心", "120");
        OrderDetailActivity activity = open(order);

        activity.findViewById(R.id.bt_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Comment");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog.getView() != null
                        && ((TextView) dialog.getView().findViewById(R.id.comment)).getText().length() > 0;
            }
        });
        final View view = dialog.getView();
        assertEquals("师傅很细心", ((TextView) view.findViewById(R.id.comment)).getText().toString());
        // The amount "120" is shown with two decimals and a unit suffix. The test expects progress
        // 8 for a rating of 4, that is, two progress units per star.
        assertEquals("120.00元", ((TextView) view.findViewById(R.id.tv_account)).getText().toString());
        assertEquals(8, ((android.widget.RatingBar) view.findViewById(R.id.rb)).getProgress());

        // Back from the background, the dialog loads the comment again.
        backend.orderDetail.putComment(order.id, 4, "准时,专业", "很好", "120");
        // Stopping and restarting the same activity mimics a trip to the background. The wait
        // reads the view captured before the round trip, so it checks that this same dialog view
        // was refreshed.
        controller.pause().stop().start().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) view.findViewById(R.id.comment)).getText().toString().equals("很好");
            }
        });
        // The tag string "准时,专业" splits at its comma into two tag views, so exactly two texts are
        // found.
        List<String> tags = texts(view.findViewById(R.id.container));
        assertEquals(2, tags.size());
        assertTrue(tags.contains("专业"));
        assertNotNull(dialog.getDialog());
    }
}
