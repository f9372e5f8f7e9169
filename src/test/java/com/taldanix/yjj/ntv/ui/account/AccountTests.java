package com.taldanix.yjj.ntv.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.account.AccountApi;
import com.taldanix.yjj.ntv.http.account.model.RegisterRequest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Registers users at the backend stand-in, moves from screen to screen and waits for answers.
 */
final class AccountTests {
    private AccountTests() {
    }

    /** A user registered through the API with the first company of the stand-in. */
    static void register(BackendServer backend, String phone, String password) throws Exception {
        AccountApi api = AppLike.accountApi();
        api.acquireSMS(phone).execute();
        RegisterRequest request = new RegisterRequest();
        request.reset();
        request.setUserName(phone);
        request.setPhoneNumber(phone);
        request.setPassword(password);
        request.setActiveCode(backend.smsCode(phone));
        request.setCompany("100001");
        api.register(request.toMap()).execute();
        ApiManager.getInstance().onNewUserRegister();
    }

    /** Clicks, then lets the main thread run what the click posted (ButterKnife's debounce among it). */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The list row showing the text, once the list has been laid out. */
    static View row(android.support.v7.widget.RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount() && found.isEmpty(); i++) {
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        if (!found.isEmpty()) {
            return found.get(0);
        }
        throw new AssertionError("no row " + text + " among " + list.getChildCount());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that the next screen started from the activity is the given one, and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits, running the main looper, until the latest screen started is the given one; returns its intent. */
    static Intent waitForStart(final Activity from, final Class<? extends Activity> screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent started = shadowOf(from).peekNextStartedActivity();
                return started != null && screen.getName().equals(started.getComponent().getClassName());
            }
        });
        return shadowOf(from).getNextStartedActivity();
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
            idle();
        }
    }
}
