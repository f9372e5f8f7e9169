/*
 * Draws with two paints set up once in the constructor. A row's adapter calls getTimeLineViewType
 * and passes the result to initLine, which sets the two line flags and redraws. onMeasure asks for
 * the marker diameter plus padding in each direction. onDraw draws the lines first and then the
 * dot over them at the centre.
 */
package com.taldanix.yjj.ntv.ui.widget.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The marker column of a timeline row: a dot with a line running up to the row above and down to
 * the row below. initLine takes the row's view type and leaves out the line above the first row
 * and the line below the last.
 */
public class TimelineView extends View {
    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float markerRadius;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerRadius = 6 * density;
        markerPaint.setColor(Color.parseColor("#2196F3"));
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(2 * density);
    }

    /**
     * The view type of the row at position in a list of totalSize rows.
     */
    public static int getTimeLineViewType(int position, int totalSize) {
        // A single row is ONLYONE before the position checks, so a one-row list is never BEGIN.
        // Example: with 4 rows, 0 is BEGIN, 3 is END, and 1 and 2 are NORMAL.
        if (totalSize == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    public void initLine(int viewType) {
        // NORMAL draws both lines, BEGIN only the lower, END only the upper, ONLYONE neither.
        drawStartLine = viewType != BEGIN && viewType != ONLYONE;
        drawEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (markerRadius * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec),
                resolveSize((int) (markerRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (drawStartLine) {
            // Each line stops at the dot's edge, markerRadius from the centre, and runs to the
            // view's top or bottom edge.
            canvas.drawLine(cx, 0, cx, cy - markerRadius, linePaint);
        }
        if (drawEndLine) {
            canvas.drawLine(cx, cy + markerRadius, cx, getHeight(), linePaint);
        }
        canvas.drawCircle(cx, cy, markerRadius, markerPaint);
    }
}
