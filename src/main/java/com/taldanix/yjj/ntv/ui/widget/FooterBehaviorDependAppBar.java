/*
 * Makes a CoordinatorLayout child slide down as an AppBarLayout scrolls up, by copying the bar's
 * offset onto the child's translation.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 控制的View跟随AppBar滑动隐藏/显示效果
 */

public class FooterBehaviorDependAppBar extends CoordinatorLayout.Behavior<View> {

    public FooterBehaviorDependAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * Example: an AppBarLayout top of -120 sets translationY to 120 and moves the child 120 pixels
     * down; a top of 0 puts it back.
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // 只做view的位置上判断, false表示没动
        // dependency通常是AppBarLayout, 其伴随着滑动项折叠展开会有top值(0-[-height]变化)
        child.setTranslationY(Math.abs(dependency.getTop()));
        return true;
    }
}
