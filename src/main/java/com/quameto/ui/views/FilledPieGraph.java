/*
 * Draws PieGraph's slices as filled shapes and, when a ring width is set, a stroked circle around
 * them. The ring width is passed to drawSlices as well. The ring width in pixels and its color are
 * set by setThickness and setThickNessColor, and each setter triggers a redraw.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 实心饼图, 外面可以围一圈指定颜色和宽度(px)的环
 */
public class FilledPieGraph extends PieGraph {

    private int ringWidth;
    /**
     * Transparent by default, so a ring with a width but no color set is invisible.
     */
    private int ringColor = Color.TRANSPARENT;

    public FilledPieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setThickness(int px) {
        ringWidth = px;
        invalidate();
    }

    public void setThickNessColor(int color) {
        ringColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shared paint is set to FILL before the slices, because the ring step below leaves it
        // in STROKE.
        paint.setStyle(Paint.Style.FILL);
        drawSlices(canvas, ringWidth, true);
        if (ringWidth > 0) {
            float size = Math.min(getWidth(), getHeight());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ringWidth);
            paint.setColor(ringColor);
            // A stroke is centered on its path, so a radius of (size - width) / 2 keeps it inside
            // the view; for size 200 and width 10 the radius is 95 and the outer edge reaches 100.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (size - ringWidth) / 2, paint);
        }
    }
}
