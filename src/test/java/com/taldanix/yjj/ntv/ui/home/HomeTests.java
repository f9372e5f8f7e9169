/*
 * Shared helpers for the home tests. signInCertified prepares a signed-in master with a passed
 * audit, and the rest locate HomeActivity's order tabs. homeFragment finds the HomeFragment among
 * the activity's fragments, and tab looks up a tab by the tag FragmentPagerAdapter gives its
 * pages. list takes that tab's RecyclerView, rows counts its items, and waitForRows polls rows for
 * the first tab. Each lookup returns null, or −1, while the views are not yet built, so it can be
 * polled without throwing.
 */
package com.taldanix.yjj.ntv.ui.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.BackendServer;
import com.taldanix.yjj.ntv.backend.TeamEndpoints;
import com.taldanix.yjj.ntv.ui.home.child.TabTaskFragment;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * A certified master signed in at the backend stand-in; finding the order tabs.
 */
public final class HomeTests {
    public static final String USER = "13800000018";

    private HomeTests() {
    }

    /** Signs USER in as a master whose certification has passed. */
    public static void signInCertified(BackendServer backend) throws Exception {
        // Granted beforehand: AndPermission would otherwise ask through its own screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The sign-in must come first: the user id copied into AppPrefs next is read from the
        // backend's record of this user.
        TestBackend.signIn(backend, USER);
        AppPrefs.setUserId(backend.user(USER).id);
        backend.team.setAuditState(USER, TeamEndpoints.PASSED);
    }

    /**
     * Returns null while no HomeFragment has been added yet.
     */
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
        // The tag has the form "android:switcher:" + pager id + ":" + index, so index 1 gives
        // "android:switcher:<vp_tasks id>:1"; this holds only while the pager's adapter names its
        // fragments that way.
        return home == null ? null : (TabTaskFragment) home.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_tasks + ":" + index);
    }

    static RecyclerView list(HomeActivity activity, int index) {
        TabTaskFragment tab = tab(activity, index);
        return tab == null || tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.list);
    }

    /** Rows the tab lists, -1 while it has no list yet. */
    public static int rows(HomeActivity activity, int index) {
        RecyclerView list = list(activity, index);
        // The list's adapter is an LRecyclerViewAdapter wrapping the real one; counting the inner
        // adapter leaves out any rows the wrapper adds of its own.
        return list == null ? -1 : ((LRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** Waits until the first order tab lists count rows. */
    public static void waitForRows(final HomeActivity home, final int count) throws Exception {
        TestBackend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only tab 0 is checked here; tests read other tabs through rows directly.
                return rows(home, 0) == count;
            }
        });
    }
}
