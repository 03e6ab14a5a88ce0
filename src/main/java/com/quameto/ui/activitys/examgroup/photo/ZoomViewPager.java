/*
 * ViewPager whose scrolling can be switched off and whose touch handlers swallow exceptions. The
 * flag starts false, so scrollTo is ignored until setScrollEnable(true) is called.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZoomViewPager extends ViewPager {
    private boolean scrollEnable;

    public ZoomViewPager(Context context) {
        super(context);
    }

    public ZoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        // While the flag is false, every scroll offset change is dropped, so the pager stays on
        // its current page.
        if(scrollEnable) {
            super.scrollTo(x, y);
        }
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public boolean getScrollble() {
        return scrollEnable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent arg0) {
        // Any exception from ViewPager's handling is dropped, and the event is reported as not
        // consumed.
        try {
            return super.onTouchEvent(arg0);
        } catch (Exception e) {
        }
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
        }
        return false;
    }
}
