/*
 * Draws the image, then a rounded outline over it with a corner radius of 10. The outline
 * rectangle is sized in onSizeChanged and read in onDraw, and the color and width fields are
 * applied to the paint on each draw.
 */
package com.taldanix.yjj.ntv.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.taldanix.yjj.ntv.R;

/**
 * 带边框的ImageView
 */

public class BorderImageView extends AppCompatImageView {

    private Paint paint;

    /**
     * Stroke width in pixels, passed straight to Paint.setStrokeWidth.
     */
    private int borderWidth = 3;

    /**
     * Holds a color resource id, not a color value. onDraw resolves it through
     * getResources().getColor, so setBorderColor must also receive an R.color id.
     */
    private int borderColor = R.color.blue_title_color;

    private RectF borderRect;

    public BorderImageView(Context context) {
        super(context);
        initPaint();
        // The view has no size yet, so this rectangle stays 0×0 until onSizeChanged sets it.
        borderRect = new RectF(0, 0, getRight(), getBottom());
    }

    public BorderImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        borderRect = new RectF(0, 0, getRight(), getBottom());
    }

    public BorderImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        borderRect = new RectF(0, 0, getRight(), getBottom());
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 在副本上内缩，避免每次重绘都缩小边框
        RectF drawRect = new RectF(borderRect);
        drawRect.bottom = drawRect.bottom - 1;
        drawRect.right = drawRect.right - 1;
        paint.setColor(getResources().getColor(borderColor));
        paint.setStrokeWidth(borderWidth);

        // Stroke settings are reapplied on each draw, so values from setBorderColor and
        // setBorderWidth appear at the next redraw; the setters do not request one themselves.
        canvas.drawRoundRect(drawRect, 10, 10, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        borderRect.set(0, 0, w, h);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
    }
}
