/*
 * Draws a vertical dotted line of small circles, in a color taken from a color resource, down the
 * view.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.dortefen.android.lib.commons.DensityUtil;

public class DashedHeightLine extends View {

    private int color;

    public DashedHeightLine(Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    public void setColor(int color) {

        // Takes a color resource id, resolves it to a color value, and redraws.
        this.color = getResources().getColor(color);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        Paint mPaint = new Paint();

        mPaint.setStyle(Paint.Style.FILL);

        mPaint.setStrokeWidth(2);

        mPaint.setColor(color);

        mPaint.setAntiAlias(true);

//使用Path描述间隔的小点

        Path path = new Path();

        path.moveTo(5, 0);

        // The line runs to the screen height, so it covers the view however tall it is, up to that
        // height.
        path.lineTo(5, DensityUtil.getScreenHeight(getContext()));

        // The same path is also the stamp shape. PathDashPathEffect repeats it every 10px along
        // the path, starting 1px in. Under FILL only the radius-2 circle has area, so each stamp
        // shows as a dot.
        path.addCircle(0, 0, 2, Path.Direction.CW);


//将path路径绘制n个

        PathDashPathEffect mPathDashPathEffect = new PathDashPathEffect(path, 10, 1, PathDashPathEffect.Style.TRANSLATE);

        mPaint.setPathEffect(mPathDashPathEffect);

        canvas.drawPath(path, mPaint);

    }

}
