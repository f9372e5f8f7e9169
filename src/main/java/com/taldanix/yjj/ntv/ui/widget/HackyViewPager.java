/*
 * A ViewPager whose touch interception swallows any exception thrown by the base class.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }


    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the result starts at false, an exception from super prints its stack trace and
        // the event is not intercepted, so it goes on to the child view.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
