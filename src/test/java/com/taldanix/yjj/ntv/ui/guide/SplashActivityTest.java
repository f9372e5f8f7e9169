/*
 * Tests what the launcher start leads to. launch() builds SplashActivity from the package's launch
 * intent, requires it to finish at once, and returns the intent it started. launchHome() also
 * requires that intent to open HomeActivity and sets home up; other test classes reuse both
 * helpers. The first test walks the three-page guide to its jump button, which records the guide
 * as shown and opens login. The second signs in through the login form and reaches home. After the
 * backend password changes, home's warning dialog returns to login, and so do later launches.
 */
package com.taldanix.yjj.ntv.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.taldanix.yjj.ntv.R;
import com.taldanix.yjj.ntv.TestBackend;
import com.taldanix.yjj.ntv.backend.TaskEndpoints;
import com.taldanix.yjj.ntv.ui.account.LoginActivity;
import com.taldanix.yjj.ntv.ui.home.HomeActivity;
import com.taldanix.yjj.ntv.ui.home.HomeTests;
import com.taldanix.yjj.ntv.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends TestBackend {

    /** The screen the launcher icon opens, and what it starts. */
    public static Intent launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Asserting the component makes sure the manifest still declares SplashActivity as the
        // launcher entry.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Splash only routes: it finishes during setup, and the activity it started is the
        // decision the callers inspect.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheGuideWhoseJumpOpensLoginAndLaterLaunchesSkipIt() {
        Intent guideIntent = launch();
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();

        // The pager is taken as the first child of R.id.sgb, so the layout must keep it directly
        // inside that view.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.sgb)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Moves without animation to the last of the three pages, and idling the main looper lets
        // the pager build its pages before they are searched.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View jump = null;
        // The pager keeps neighbouring pages as children, each with its own tv_jump; the loop
        // keeps the one that is visible.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.tv_jump);
            if (page.getVisibility() == View.VISIBLE) {
                jump = page;
            }
        }
        // Checking the flag is still false before the click shows that the jump is what sets it.
        assertFalse(AppPrefs.isGuideShown());
        jump.performClick();

        assertTrue(AppPrefs.isGuideShown());
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // With the flag now set and nobody signed in, a fresh launch skips the guide and goes
        // straight to login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserStartsOnHomeAndSignsInAgainWhereAFailureLeadsToLogin() throws Exception {
        AppPrefs.setGuideShown(true);
        HomeTests.signInCertified(backend);
        backend.tasks.addOrder(HomeTests.USER, TaskEndpoints.TOBE_CONFIRMED);
        AppPrefs.setCompanyId("100001");
        // Signing in through the real login form; the wait ends once login finishes after the
        // request has succeeded.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(HomeTests.USER);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        click(login.findViewById(R.id.bt_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });

        // The sign-in just made lets launch reach home.
        ActivityController<HomeActivity> home = launchHome();
        HomeTests.waitForRows(home.get(), 1);
        home.pause().stop().destroy();

        // The password was changed elsewhere: signing in again fails, and home's warning leads to login.
        backend.user(HomeTests.USER).password = "changed";
        home = launchHome();
        // A one-element array lets the anonymous Callable hand back the dialog it found, since it
        // can only capture final locals.
        final AlertDialog[] warning = {null};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scans every dialog shown so far and keeps the last AlertDialog that is still
                // showing; other kinds of dialog are ignored.
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog instanceof AlertDialog && dialog.isShowing()) {
                        warning[0] = (AlertDialog) dialog;
                    }
                }
                return warning[0] != null;
            }
        });
        click(warning[0].getButton(AlertDialog.BUTTON_POSITIVE));
        next(home.get(), LoginActivity.class);
        home.pause().stop().destroy();
        // After the failure, a launcher start no longer picks home but login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    /** Starts the app from its launcher, asserting that it opens home. */
    public static ActivityController<HomeActivity> launchHome() {
        Intent intent = launch();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup();
    }
}
