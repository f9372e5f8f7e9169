/*
 * Draws the scanning overlay over a camera preview. It darkens everything outside an inset box,
 * draws a thin border, four corner bitmaps and the candidate result points, or paints the opaque
 * result bitmap once one is set. The framing rectangle comes from the CameraManager singleton on
 * each draw. Points come in through addPossibleResultPoint and are consumed by onDraw, which swaps
 * collections so each batch is drawn large on one frame and small on the next. While no result
 * bitmap is set, each draw schedules the next one 100 ms later.
 */
package com.google.adzxing.client.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zaltavo.activities.R;
import com.google.zxing.ResultPoint;
import com.google.adzxing.client.android.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder frame with corner markers,
 * partial transparency outside it, and the result points.
 */
public final class ViewfinderView extends View {

    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};

    /**
     * One Paint reused by every draw; its color is reset before each group of shapes.
     */
    private final Paint paint;
    /**
     * When non-null, onDraw shows this bitmap in the frame and stops scheduling redraws.
     */
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int laserColor;
    private final int pointColor;

    private boolean laserEnabled = true;
    /**
     * Sign is flipped whenever scanY is outside the bounds computed in onDraw.
     */
    private int scanSpeed = 20;
    private Bitmap scanAnimation;
    private int scanX;
    private int scanY;
    /**
     * Cleared after the first draw with frame.left greater than 0, so scanX and scanY are set only
     * once.
     */
    private boolean firstDraw = true;

    private int pendingIndex;
    /**
     * Points gathered since the last draw; onDraw replaces it with a fresh set before drawing.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn on the previous frame, drawn again smaller on the next one, then dropped.
     */
    private Collection<ResultPoint> lastResultPoints;

    private Bitmap cornerTopLeft;
    private Bitmap cornerBottomLeft;
    private Bitmap cornerTopRight;
    private Bitmap cornerBottomRight;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        // Colors and bitmaps are loaded here once, so onDraw does no resource lookups.
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        frameColor = resources.getColor(R.color.ad_color_gray);
        laserColor = resources.getColor(R.color.viewfinder_laser);
        pointColor = resources.getColor(R.color.possible_result_points);
        pendingIndex = 0;
        possibleResultPoints = new HashSet<>(5);

        // 从资源引入4个圆角边框
        cornerTopLeft = BitmapFactory.decodeResource(getResources(), R.drawable.ad_zxing_corner_lt);
        // Only cornerBottomLeft's width is read in onDraw, as both the width and height of every
        // corner.
        cornerBottomLeft = BitmapFactory.decodeResource(getResources(), R.drawable.ad_zxing_corner_lb);
        cornerTopRight = BitmapFactory.decodeResource(getResources(), R.drawable.ad_zxing_corner_rt);
        cornerBottomRight = BitmapFactory.decodeResource(getResources(), R.drawable.ad_zxing_corner_rb);
        // 扫描动画
        scanAnimation = BitmapFactory.decodeResource(getResources(), R.drawable.ad_zxing_scaning_ani);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With no framing rectangle, nothing is drawn and no redraw is scheduled.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        int offset = frame.width() / 8;
        // The visible box is inset horizontally by offset on each side and its bottom is raised by
        // twice offset. For a frame from 100 to 500 on both axes, offset is 50, so the border
        // spans x 150 to 450 and y 100 to 400.
        int cornerW = cornerBottomLeft.getWidth();
        int lineH = 2;

        // 第一次绘画, 初始化扫描线坐标到矩形顶部
        if (frame.left > 0 && firstDraw) {
            // Centers the animation bitmap horizontally in the frame and its vertical center on
            // the frame's top edge.
            scanX = frame.left + (frame.right - frame.left) / 2 - scanAnimation.getWidth() / 2;
            scanY = frame.top - scanAnimation.getHeight() / 2;
            firstDraw = false;
        }
        // 扫描线移动边界
        int[] bounds = {
                frame.top - scanAnimation.getHeight() / 2,
                frame.bottom - offset - offset - scanAnimation.getHeight() / 2
        };
        // 反转扫描线
        if (scanY > bounds[1] || scanY < bounds[0]) {
            // With frame.top 100, frame.bottom 500, offset 50 and animation height 20, the bounds
            // are 90 and 390; a scanY outside them flips the direction.
            scanSpeed = -scanSpeed;
        }

        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left + offset, frame.bottom + 1 - offset - offset, paint);
        canvas.drawRect(frame.right + 1 - offset, frame.top, width, frame.bottom + 1 - offset - offset, paint);
        // Runs past the canvas bottom by offset; the canvas clips the excess.
        canvas.drawRect(0, frame.bottom + 1 - offset - offset, width, height + offset, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(0xFF);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 绘制初始线框
            paint.setColor(frameColor);
            canvas.drawRect(frame.left + offset, frame.top, frame.right + 1 - offset, frame.top + lineH, paint);
            // Left edge is lineH (2 px) wide, from just under the top edge to the raised bottom
            // edge.
            canvas.drawRect(frame.left + offset, frame.top + lineH, frame.left + lineH + offset, frame.bottom - 1 - offset - offset, paint);
            canvas.drawRect(frame.right - 1 - offset, frame.top, frame.right + 1 - offset, frame.bottom - 1 - offset - offset, paint);
            canvas.drawRect(frame.left + offset, frame.bottom - 1 - offset - offset, frame.right + 1 - offset, 
                    frame.bottom + 1 - offset - offset, paint);
            canvas.drawBitmap(cornerTopLeft, frame.left + offset, frame.top, null);
            canvas.drawBitmap(cornerTopRight, frame.right - offset - cornerW, frame.top, null);
            canvas.drawBitmap(cornerBottomLeft, frame.left + offset, frame.bottom - offset - offset - cornerW, null);
            canvas.drawBitmap(cornerBottomRight, frame.right - offset - cornerW, frame.bottom - offset - offset - cornerW, null);

            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                // The fresh set is installed before drawing, so points added during this draw are
                // kept for the next frame.
                possibleResultPoints = new HashSet<>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(0xFF);
                paint.setColor(pointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(0x7F);
                paint.setColor(pointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top
                            + point.getY(), 3.0f, paint);
                }
            }

            // Only the frame's area is invalidated, so the redraw loop repeats about every 100 ms
            // until a result bitmap is set.
            postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * The point's coordinates are taken relative to the frame's top-left corner when drawn.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

}
