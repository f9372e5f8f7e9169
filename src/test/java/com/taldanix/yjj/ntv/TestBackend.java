/*
 * Gives the Robolectric tests a BackendServer running on this machine: the @Before method starts a
 * fresh one and points the app's saved server URL and ApiManager at it, and the @After method
 * stops it, so each test begins with an empty backend. The static helpers drive the app's real
 * AccountApi against whichever server they are given, and register must run before signIn or
 * logInAs can log that user in. Both sign-in helpers finish by loading system info. waitFor is the
 * shared polling loop: it runs queued main-looper work between checks, so results posted back from
 * other threads get delivered. click, next and waitForToast work on the same main looper.
 */
package com.taldanix.yjj.ntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.taldanix.yjj.ntv.account.ApiCalls;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.account.AccountApi;
import com.taldanix.yjj.ntv.http.account.model.RegisterRequest;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import rx.functions.Action0;

/**
 * Base of the tests that run against the backend stand-in: starts it on this machine before each
 * test and points the app's server setting at it, stops it after. Its helpers register and sign
 * users in there, click, and wait for work that crosses to a worker thread.
 */
public abstract class TestBackend {
    /**
     * Set by startBackend before every test. Subclasses read SMS codes, users and sign-in state
     * from it.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.start();
        // The setting holds the new address before ApiManager is told of the change. Each test
        // gets a new server on its own port.
        AppPrefs.setConfigServerUrl(backend.url());
        ApiManager.getInstance().onServerUrlChanged();
    }

    @After
    public void stopBackend() {
        // Stops only the server this test started. A test that starts a second server, as
        // LoginActivityTest does, stops that one itself.
        backend.stop();
    }

    /** Registers a user whose user name and phone are phone, with the first company of the stand-in. */
    public static BackendServer.User register(BackendServer backend, String phone, String password) throws Exception {
        AccountApi api = AppLike.accountApi();
        // The code must be requested first, because the request's active code is read back from
        // the server's record for this phone.
        api.acquireSMS(phone).execute();
        RegisterRequest request = new RegisterRequest();
        // reset runs before the setters, so the values set after it are the ones sent.
        request.reset();
        request.setUserName(phone);
        request.setPhoneNumber(phone);
        request.setPassword(password);
        request.setActiveCode(backend.smsCode(phone));
        request.setCompany("100001");
        api.register(request.toMap()).execute();
        // Told after registering. AccountApiTest fetches AppLike.accountApi() again after this
        // call instead of reusing the earlier instance.
        ApiManager.getInstance().onNewUserRegister();
        // Returns the server's record of the user, looked up by the phone that also serves as the
        // user name.
        return backend.user(phone);
    }

    /** Registers the user with the password secret1, then logs in. */
    public static void signIn(BackendServer backend, String user) throws Exception {
        // The password is fixed to secret1, which logInAs also relies on.
        register(backend, user, "secret1");
        // AccountApiTest checks that the session cookie from this login reply ends up in
        // ApiManager.mAccountCookies.
        AppLike.accountApi().login(user, "secret1", "device", "").execute();
        loadSystemInfo();
    }

    /** Fetches the system info as the app does after a login: it gives the upload token. */
    private static void loadSystemInfo() throws Exception {
        // The one-element array lets the anonymous callback set a flag that the polling condition
        // reads.
        final boolean[] loaded = {false};
        ApiCalls.loadSystemInfo(new Action0() {
            @Override
            public void call() {
                loaded[0] = true;
            }
        });
        // The callback may arrive only after the main looper has run, so the flag is polled rather
        // than checked once. waitFor fails the test after 10 s.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded[0];
            }
        });
    }

    /** Logs a registered user in as the app does on a change of user: old cookies dropped, the user id kept. */
    public static void logInAs(BackendServer backend, String phone) throws Exception {
        // Old cookies are dropped first, so the session from this login is the only one later
        // calls carry.
        ApiManager.getInstance().onUserLogout();
        AppLike.accountApi().login(phone, "secret1", "device", "").execute();
        // The id comes from the server's record, so AppPrefs holds the same id the backend
        // assigned.
        AppPrefs.setUserId(backend.user(phone).id);
        loadSystemInfo();
    }

    /**
     * Clicks a view, letting the main looper run before and after: ButterKnife's click listeners
     * ignore a click until the looper has run since the last one.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that the next screen started from the activity is the given one, and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity consumes the intent, so a second call sees the screen started
        // after it. If nothing was started, intent is null and the next line throws a
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the started intent so that its extras reach it, and setup takes
        // it to the resumed state.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // For example, a condition that first holds on the third check returns after about 40 ms
        // of sleep. A condition that never holds fails once 10000 ms have passed.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            // Sleeping gives other threads time to finish before the looper runs whatever they
            // posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Only the most recent toast is compared. A matching toast that another toast then replaces
     * does not count.
     */
    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
