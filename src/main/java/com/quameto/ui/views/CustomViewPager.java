/*
 * A ViewPager meant to sit inside a vertically scrolling parent. On down it records the touch
 * point. On each move it asks the parent not to intercept when the horizontal distance is larger
 * than the vertical one, so swipes stay with the pager and vertical drags go to the parent.
 * Whether the pager itself intercepts is still decided by ViewPager.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在列表头部的 ViewPager: 横向拖动时不让列表拦截触摸, 翻页不被纵向滚动打断
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float downX;
    private float downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for every move in the gesture.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a move 30 px right and 10 px down blocks the parent; equal
                // distances leave the parent free to intercept.
                if (getParent() != null) {
                    // 横向为主的拖动归翻页, 纵向的交给列表
                    getParent().requestDisallowInterceptTouchEvent(Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY));
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
