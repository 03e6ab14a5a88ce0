/*
 * Advances pages on a timer after startAutoScroll is called. mScroll moves to the next page,
 * wrapping from the last page to the first, and reposts itself every mInterval ms. Any touch
 * cancels the pending step, which is rescheduled a full interval after the finger lifts or the
 * gesture is cancelled. Detaching from the window removes the pending step.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager: 到最后一页后回到第一页, 手指按住时暂停
 */
public class AutoScrollViewPager extends CustomViewPager {
    /**
     * Stays 0 until startAutoScroll, and while it is 0 touches schedule nothing.
     */
    private int mInterval;
    private final Runnable mScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages and page 2 showing, (2 + 1) % 3 = 0 returns to the first page.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            // Reposts even when there is no adapter or only one page, so scrolling begins once
            // more pages appear.
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param interval 翻页间隔, 毫秒
     */
    public void startAutoScroll(int interval) {
        mInterval = interval;
        // Removing any pending step first keeps repeated calls from running two loops at once.
        removeCallbacks(mScroll);
        postDelayed(mScroll, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mInterval > 0) {
            removeCallbacks(mScroll);
            // Moves and downs only cancel; the step is rescheduled once the gesture ends.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                postDelayed(mScroll, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep running after the view leaves the window.
        removeCallbacks(mScroll);
        super.onDetachedFromWindow();
    }
}
