// Stand-in for FlycoBanner's banner with an indicator bar (FlycoBanner is not served here): a
// ViewPager whose pages a subclass builds from mDatas in onCreateItemView, with a bar of rounded
// indicators at the bottom (sizes in dp) that marks the current page, optionally plays an animation
// on the selected indicator, and can be hidden on the last page. With auto-scroll on (the default),
// startScroll moves to the next page every 5 seconds, wrapping round, until the banner is detached.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.banner.anim.BaseAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {
    private static final long SCROLL_PERIOD_MS = 5000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout bar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float indicatorWidth = 6;
    private float indicatorHeight = 6;
    private float indicatorGap = 8;
    private float indicatorCornerRadius = 3;
    private int indicatorSelectColor = 0xffffffff;
    private int indicatorUnselectColor = 0x88ffffff;
    private Class<? extends BaseAnimator> selectAnimClass;
    private boolean barShowWhenLast = true;
    private boolean autoScrollEnable = true;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                handler.postDelayed(this, SCROLL_PERIOD_MS);
            }
        }
    };

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        barParams.addRule(CENTER_HORIZONTAL);
        addView(bar, barParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
    }

    public abstract View onCreateItemView(int position);

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setBarShowWhenLast(boolean barShowWhenLast) {
        this.barShowWhenLast = barShowWhenLast;
        return self();
    }

    public T setIndicatorWidth(float width) {
        indicatorWidth = width;
        return self();
    }

    public T setIndicatorHeight(float height) {
        indicatorHeight = height;
        return self();
    }

    public T setIndicatorSelectColor(int color) {
        indicatorSelectColor = color;
        return self();
    }

    public T setIndicatorUnselectColor(int color) {
        indicatorUnselectColor = color;
        return self();
    }

    public T setIndicatorGap(float gap) {
        indicatorGap = gap;
        return self();
    }

    public T setIndicatorCornerRadius(float radius) {
        indicatorCornerRadius = radius;
        return self();
    }

    public T setSelectAnimClass(Class<? extends BaseAnimator> animClass) {
        selectAnimClass = animClass;
        return self();
    }

    public T barPadding(float left, float top, float right, float bottom) {
        bar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return self();
    }

    public T setSource(List<E> list) {
        mDatas = list;
        return self();
    }

    public T setAutoScrollEnable(boolean enable) {
        autoScrollEnable = enable;
        return self();
    }

    /**
     * Builds the pages and the indicators from mDatas and shows the first page.
     */
    public void startScroll() {
        bar.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            View indicator = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(indicatorWidth), dp(indicatorHeight));
            params.leftMargin = i == 0 ? 0 : dp(indicatorGap);
            bar.addView(indicator, params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = onCreateItemView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showSelected(viewPager.getCurrentItem());
        handler.removeCallbacks(scrollTask);
        if (autoScrollEnable && mDatas.size() > 1) {
            handler.postDelayed(scrollTask, SCROLL_PERIOD_MS);
        }
    }

    private void showSelected(int position) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            View indicator = bar.getChildAt(i);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(indicatorCornerRadius));
            shape.setColor(i == position ? indicatorSelectColor : indicatorUnselectColor);
            indicator.setBackground(shape);
            indicator.setScaleX(1f);
            indicator.setScaleY(1f);
        }
        if (selectAnimClass != null && position < bar.getChildCount()) {
            try {
                selectAnimClass.newInstance().playOn(bar.getChildAt(position));
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + selectAnimClass, e);
            }
        }
        bar.setVisibility(!barShowWhenLast && position == mDatas.size() - 1 ? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
