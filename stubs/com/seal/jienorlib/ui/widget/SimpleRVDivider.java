// Stand-in for a widget of an outside library (jienorlib, not served here): a RecyclerView divider of
// a given size between items, along a LinearLayoutManager's orientation, filled with a colour
// resource (0 leaves the gap empty), optionally after the last item too.
package com.seal.jienorlib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleRVDivider extends RecyclerView.ItemDecoration {
    private final int dividerSize;
    private final boolean afterLast;
    private final Paint paint;

    public SimpleRVDivider(int dividerSize, Context context, boolean afterLast, int colorRes) {
        this.dividerSize = dividerSize;
        this.afterLast = afterLast;
        if (colorRes != 0) {
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(context, colorRes));
        } else {
            paint = null;
        }
    }

    private static boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position != RecyclerView.NO_POSITION && (afterLast || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (isHorizontal(parent)) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) {
                continue;
            }
            if (horizontal) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerSize, paint);
            }
        }
    }
}
