/*
 * Sets its own click listener in every constructor, so a later setOnClickListener from other code
 * replaces the counting. Taps reach callers only through setOnTripleClickListener.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.View;

/**
 * 连续点击三次（相邻两次间隔不超过 500 毫秒）才触发的按钮，用于隐藏的菜单。
 */
public class TripleClickButton extends AppCompatButton {

    private static final long INTERVAL = 500;

    private long lastClickTime;
    private int clickCount;
    private OnTripleClickListener tripleClickListener;

    public TripleClickButton(Context context) {
        super(context);
        init();
    }

    public TripleClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TripleClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // uptimeMillis does not jump when the wall clock changes. The first click always
                // starts at 1 because lastClickTime starts at 0.
                long now = SystemClock.uptimeMillis();
                // 间隔太长就重新计数
                clickCount = now - lastClickTime <= INTERVAL ? clickCount + 1 : 1;
                lastClickTime = now;
                // Resetting to 0 makes a fourth quick click count as 1, so six quick clicks fire
                // the listener twice.
                if (clickCount == 3) {
                    clickCount = 0;
                    if (tripleClickListener != null) {
                        tripleClickListener.onTripleClick(v);
                    }
                }
            }
        });
    }

    public void setOnTripleClickListener(OnTripleClickListener listener) {
        this.tripleClickListener = listener;
    }

    public interface OnTripleClickListener {
        void onTripleClick(View v);
    }
}
