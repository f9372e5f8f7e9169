/*
 * Static helpers for the order tests, used by the appointment, done report and service edit tests.
 * openDetail builds OrderDetailActivity from the order's id and bill number and polls until a
 * chosen button shows the expected text, which tells the state has loaded. pickPhoto answers the
 * screen's gallery request with a file holding the given bytes and waits for one more thumbnail.
 * waitForResultOk polls until a screen finishes and then asserts its result code. All waiting goes
 * through TestBackend.waitFor.
 */
package com.taldanix.yjj.ntv.ui.order;

import static com.taldanix.yjj.ntv.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The master the order tests sign in, the order's detail opened as the home list does, a photo
 * picked on a report screen, and a screen that finishes with its result.
 */
final class OrderActionTests {
    /**
     * The order tests sign in this account and add their orders under it.
     */
    static final String MASTER = "13800000010";

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private OrderActionTests() {
    }

    /** Opens the order's detail and waits until the button shows the text of the order's state. */
    static OrderDetailActivity openDetail(TaskEndpoints.Order order, final int button, final String text) throws Exception {
        // Gives the screen the two extras it is started with from the home list: the order id and
        // the bill number.
        final OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("orderId", order.id).putExtra("billNumber", order.billNo)).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button's text tracks the order's state, so a match means the detail has
                // loaded that order.
                return text.contentEquals(((TextView) detail.findViewById(button)).getText());
            }
        });
        return detail;
    }

    /** Picks the photo (written to file) as the gallery hands it back, and waits for its thumbnail. */
    static void pickPhoto(PhotoReportActivity report, File file, byte[] photo) throws Exception {
        report.findViewById(R.id.bt_add_photo).performClick();
        Intent pick = shadowOf(report).getNextStartedActivity();
        // The add button must ask the gallery through ACTION_GET_CONTENT before a result is handed
        // back.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        FileOutputStream out = new FileOutputStream(file);
        out.write(photo);
        // The bytes are fully written and the file closed before the screen is told about it.
        out.close();
        final ViewGroup thumbnails = (ViewGroup) report.findViewById(R.id.ll_photos);
        // Counted before the result is delivered, so the wait ends only when exactly one new
        // thumbnail has appeared.
        final int shown = thumbnails.getChildCount() + 1;
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return thumbnails.getChildCount() == shown;
            }
        });
    }

    /** Waits until the screen finishes, and asserts that it finished with RESULT_OK. */
    static void waitForResultOk(final Activity screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // Finishing alone is not enough. The screen must also have set RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
