package com.taldanix.yjj.ntv.ui.order;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.account.AccountApi;
import com.taldanix.yjj.ntv.http.account.RegisterRequest;

import java.util.concurrent.Callable;

/**
 * Signs a master in at the backend stand-in, and waits for work that crosses to a worker thread.
 */
final class OrderActionTests {
    static final String MASTER = "13800000010";

    private OrderActionTests() {
    }

    static void signIn(BackendServer backend) throws Exception {
        AccountApi api = AppLike.accountApi();
        api.acquireSMS(MASTER).execute();
        RegisterRequest request = new RegisterRequest();
        request.reset();
        request.setUserName(MASTER);
        request.setPhoneNumber(MASTER);
        request.setPassword("secret1");
        request.setActiveCode(backend.smsCode(MASTER));
        request.setCompany("100001");
        api.register(request.toMap()).execute();
        ApiManager.getInstance().onNewUserRegister();
        AppLike.accountApi().login(MASTER, "secret1", "device", "").execute();
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
