/*
 * Shared helpers for the account screen tests. row searches the laid-out children of a
 * RecyclerView for a view showing the given text. waitForStart polls with TestBackend.waitFor
 * until an activity has started the wanted screen, then takes that screen's intent.
 */
package com.taldanix.yjj.ntv.ui.account;

import static com.taldanix.yjj.ntv.TestBackend.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.Callable;

/**
 * Finds list rows and waits for the screen an account screen starts.
 */
final class AccountTests {
    private AccountTests() {
    }

    /** The list row showing the text, once the list has been laid out. */
    static View row(android.support.v7.widget.RecyclerView list, String text) {
        // 100 ms of looper time lets the list lay out the items its adapter now holds.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The loop stops at the first child with a match. Only laid-out children are searched, so
        // a row scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount() && found.isEmpty(); i++) {
            // Matches text shown by the child or any of its descendants. FIND_VIEWS_WITH_TEXT
            // matches contained text, ignoring case.
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        if (!found.isEmpty()) {
            return found.get(0);
        }
        // The message gives the child count, for example 0 when the list has not been laid out.
        throw new AssertionError("no row " + text + " among " + list.getChildCount());
    }

    /** Waits, running the main looper, until the latest screen started is the given one; returns its intent. */
    static Intent waitForStart(final Activity from, final Class<? extends Activity> screen) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent in the queue so it can be taken at the end. If a
                // different screen was started first, this stays false until the timeout.
                Intent started = shadowOf(from).peekNextStartedActivity();
                return started != null && screen.getName().equals(started.getComponent().getClassName());
            }
        });
        // Consumes the matching intent so the caller can build the screen from it.
        return shadowOf(from).getNextStartedActivity();
    }
}
