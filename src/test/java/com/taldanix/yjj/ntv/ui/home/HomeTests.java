package com.taldanix.yjj.ntv.ui.home;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.taldanix.yjj.ntv.AppLike;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.backend.TeamEndpoints;
import com.taldanix.yjj.ntv.http.ApiManager;
import com.taldanix.yjj.ntv.http.account.AccountApi;
import com.taldanix.yjj.ntv.http.account.RegisterRequest;
import com.taldanix.yjj.ntv.ui.home.child.TabTaskFragment;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * A certified master signed in at the backend stand-in; finding the order tabs; waiting for work
 * that crosses to a worker thread.
 */
final class HomeTests {
    static final String USER = "13800000018";

    private HomeTests() {
    }

    static void signIn(BackendServer backend) throws Exception {
        // Granted beforehand: AndPermission would otherwise ask through its own screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
        AppPrefs.setUserId(backend.user(USER).id);
        backend.team.setAuditState(USER, TeamEndpoints.PASSED);
    }

    static HomeFragment homeFragment(HomeActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    static TabTaskFragment tab(HomeActivity activity, int index) {
        HomeFragment home = homeFragment(activity);
        return home == null ? null : (TabTaskFragment) home.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_tasks + ":" + index);
    }

    static RecyclerView list(HomeActivity activity, int index) {
        TabTaskFragment tab = tab(activity, index);
        return tab == null || tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.list);
    }

    /** Rows the tab lists, -1 while it has no list yet. */
    static int rows(HomeActivity activity, int index) {
        RecyclerView list = list(activity, index);
        return list == null ? -1 : ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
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
