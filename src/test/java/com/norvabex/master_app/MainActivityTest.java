/*
 * Starts MainActivity under MainApplication with Robolectric and checks that setup completes. The
 * application must be the configured class, and the activity must be shown or not finishing.
 */
package com.norvabex.master_app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainActivityTest {

    @Test
    public void activityStartsUnderItsApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // setup() runs create, start and resume, so an exception in any of them fails the test.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getWindow().getDecorView().isShown() || !activity.isFinishing());
    }
}
