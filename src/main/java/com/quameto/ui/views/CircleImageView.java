/*
 * Clips the drawn image to a rounded rectangle rebuilt on every onDraw. With the default radius of
 * -1 the corner radius is half the shorter side, which gives a circle on a square view.
 * setmCornerRadius switches to a fixed radius in pixels.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片, 设置圆角半径后为圆角矩形
 */
public class CircleImageView extends ImageView {

    /**
     * Negative means "use half the shorter side".
     */
    private int mCornerRadius = -1;
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCornerRadius(int radius) {
        mCornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        // For a 100x60 view with the default, the radius is 30, which rounds the short ends fully.
        float radius = mCornerRadius < 0 ? Math.min(getWidth(), getHeight()) / 2f : mCornerRadius;
        mClip.reset();
        mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to the image drawing in super.onDraw.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
