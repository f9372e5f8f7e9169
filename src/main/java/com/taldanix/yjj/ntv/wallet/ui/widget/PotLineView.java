/*
 * Draws a fixed row of dotCount copies of the wallet_pot drawable, spaced 8dp apart and centred
 * vertically. The constructors convert the drawable into a bitmap once. onMeasure records the
 * view's height so that onDraw can centre each dot within it.
 */
package com.taldanix.yjj.ntv.wallet.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.taldanix.yjj.ntv.R;
import com.seal.jienorlib.utils.ConvertUtils;

public class PotLineView extends View {
    private int measuredHeight;
    /**
     * The dot count drives both the drawing loop and the default width.
     */
    private int dotCount = 4;
    private Bitmap bitmap;

    public PotLineView(Context context) {
        super(context);
        loadBitmap();
    }

    public PotLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadBitmap();
    }

    public PotLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBitmap();
    }

    private void loadBitmap() {
        setWillNotDraw(false);
        bitmap = ConvertUtils.drawable2Bitmap(getContext().getResources().getDrawable(R.drawable.wallet_pot));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < dotCount; ++i) {
            // Each dot starts 2 × 4dp further along than the one before. At a density where
            // dp2px(4) is 12px, the dots start at x = 0, 24, 48 and 72.
            int x = i * 2 * ConvertUtils.dp2px(4, getContext());
            // The top edge is placed half a bitmap above the middle of the view, which centres the
            // dot vertically.
            canvas.drawBitmap(bitmap,x,measuredHeight/2 - bitmap.getHeight()/2,null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is saved so onDraw can centre each dot. Unbounded, the view takes the dots'
        // height and the row's width.
        measuredHeight = getDefaultSize(bitmap.getHeight(), heightMeasureSpec);
        // The default width is dotCount × 8dp, which is 32dp for four dots, and it applies only
        // when the parent leaves the width unbounded.
        setMeasuredDimension(getDefaultSize(dotCount * 2 * ConvertUtils.dp2px(4, getContext()), widthMeasureSpec), measuredHeight);
    }
}
