/*
 * Draws one circle per adapter page of the attached ViewPager, centred horizontally, filling the
 * circle of the current page and stroking the rest. setViewPager registers the indicator as a
 * page-change listener on the pager and reads its current item; onPageSelected then updates
 * mCurrentPage and redraws. Every page event is also forwarded to the listener given through
 * setOnPageChangeListener. Nothing is drawn until a pager with an adapter is attached.
 */
package com.quameto.ui.views.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器: 每页一个空心圆, 当前页实心; 页面切换事件转给setOnPageChangeListener设置的监听.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius in pixels; it sets both the measured height and the spacing between circles.
     */
    private float mRadius = 8;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(0xffcccccc);
        mPaintStroke.setStrokeWidth(2);
        mPaintFill.setColor(0xffffffff);
    }

    public void setRadius(float radius) {
        mRadius = radius;
        // A layout is requested, not just a redraw, because the measured height depends on the
        // radius.
        requestLayout();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        mViewPager = view;
        // Added rather than set, so listeners already on the pager stay registered.
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one circle plus its stroke, the padding and one spare pixel: radius 8 and
        // stroke 2 give 19 plus padding; the width takes whatever the parent offers.
        int height = (int) (2 * mRadius + mPaintStroke.getStrokeWidth()) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // 圆心间距为三倍半径, 整组水平居中
        float distance = mRadius * 3;
        // Example: width 300, radius 8 and three pages give spacing 24, left 126 and centres at
        // 126, 150 and 174.
        float left = (getWidth() - distance * (count - 1)) / 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * distance;
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintStroke);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
