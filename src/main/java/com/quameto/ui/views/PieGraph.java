/*
 * Draws a ring chart that starts at twelve o'clock and runs clockwise. addSlice and clearSlices
 * change the slice list and request a redraw. onDraw sets a stroke thickness dp wide and then
 * calls drawSlices.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 环形比例图: 每块的大小取 DrawStyle 的 strokeWidth 占总和的比例, 从12点钟方向顺时针画
 */
public class PieGraph extends View {

    /**
     * 环的宽度(dp)
     */
    public int thickness = 12;
    final ArrayList<DrawStyle> slices = new ArrayList<>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF rect = new RectF();

    public PieGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearSlices() {
        slices.clear();
        invalidate();
    }

    public void addSlice(DrawStyle slice) {
        slices.add(slice);
        invalidate();
    }

    /**
     * 按比例画出每块, inset 为外框向内缩的距离
     */
    void drawSlices(Canvas canvas, float inset, boolean useCenter) {
        float total = 0;
        for (DrawStyle slice : slices) {
            total += slice.getStrokeWidth();
        }
        // An empty list or all-zero widths draws nothing, which also avoids dividing by zero
        // below.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        rect.set(inset, inset, size - inset, size - inset);
        // Centers the square in a non-square view: 300×200 gives size 200 and shifts the rect 50px
        // right.
        rect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        float start = -90;
        for (DrawStyle slice : slices) {
            // Widths 1 and 3 give a total of 4, so the sweeps are 90 and 270 degrees.
            float sweep = 360 * slice.getStrokeWidth() / total;
            paint.setColor(slice.getColor());
            canvas.drawArc(rect, start, sweep, useCenter, paint);
            start += sweep;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = thickness * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        // Insetting by half the stroke keeps the ring inside the view: 12dp at density 2 gives a
        // 24px stroke and a 12px inset.
        drawSlices(canvas, width / 2, false);
    }
}
