package com.taldanix.yjj.ntv.ui.team;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.account.RegisterRequest;
import com.taldanix.yjj.ntv.util.AppPrefs;

import java.util.concurrent.Callable;

/**
 * Registers masters at the backend stand-in, signs one in as the app does, and waits for work that
 * crosses to a worker thread.
 */
public final class TeamTests {
    private TeamTests() {
    }

    /** Registers a master whose user name and phone are phone, shown as name. */
    public static BackendServer.User register(BackendServer backend, String phone, String name) throws Exception {
        AppLike.accountApi().acquireSMS(phone).execute();
        RegisterRequest request = new RegisterRequest();
        request.reset();
        request.setUserName(phone);
        request.setPhoneNumber(phone);
        request.setPassword("secret1");
        request.setActiveCode(backend.smsCode(phone));
        request.setCompany("100001");
        AppLike.accountApi().register(request.toMap()).execute();
        BackendServer.User user = backend.user(phone);
        user.displayName = name;
        return user;
    }

    public static void signIn(BackendServer backend, String phone) throws Exception {
        ApiManager.getInstance().onUserLogout();
        AppLike.accountApi().login(phone, "secret1", "device", "").execute();
        AppPrefs.setUserId(backend.user(phone).id);
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** The row view at position of a list, after laying the list out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
