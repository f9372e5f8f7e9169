/*
 * Shared static registry of BaseActivity instances in creation order, used to find the top
 * activity or to finish them all. Callers reach the same Stack through the public field or through
 * the helpers.
 */
package com.taldanix.yjj.ntv.ui.base;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Every created BaseActivity, the newest on top; BaseActivity adds itself in onCreate and
 * removes itself in onDestroy.
 */
public class ActivityStack {
    public static Stack<BaseActivity> activityStack = new Stack<>();

    public static void add(BaseActivity activity) {
        activityStack.add(activity);
    }

    public static void remove(BaseActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * The newest activity, or null when there is none.
     */
    public static BaseActivity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    public static void finishAll() {
        // Iterates a copy, so removals triggered by finishing cannot disturb the loop.
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        // Cleared at once because onDestroy, and with it remove, runs only later;
        // getCurrentActivity returns null from here on.
        activityStack.clear();
    }
}
