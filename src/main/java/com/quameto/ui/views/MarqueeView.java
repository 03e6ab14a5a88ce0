/*
 * Scrolls a single line of text leftward by moving the scroll offset STEP px every FRAME_TIME ms
 * on the view's message queue. init sets the scroll width from the display width minus a margin,
 * and reset puts the text just past the right edge. Once the text has fully scrolled out, the
 * offset jumps back to that start. Call init before startScroll, because until then the width is 0
 * and the text starts at the left edge.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 一行从右向左循环滚动的文字
 */
public class MarqueeView extends TextView implements Runnable {
    /**
     * 2 px every 20 ms comes to about 100 px per second.
     */
    private static final int STEP = 2;
    private static final int FRAME_TIME = 20;

    private int mViewWidth;
    private int mX;
    private boolean mScrolling;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setHorizontallyScrolling(true);
    }

    /**
     * @param margin 屏幕宽度中不属于滚动区的部分
     */
    public void init(WindowManager windowManager, int margin) {
        // Uses the whole display width, not the view's measured width.
        mViewWidth = windowManager.getDefaultDisplay().getWidth() - margin;
        reset();
    }

    /**
     * 文字回到右边开始处
     */
    public void reset() {
        // A negative scroll shifts the content right by the scroll width, placing the text just
        // off the right edge.
        mX = -mViewWidth;
        scrollTo(mX, 0);
    }

    public void startScroll() {
        // The flag keeps a second start from posting a parallel loop.
        if (!mScrolling) {
            mScrolling = true;
            post(this);
        }
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        mX += STEP;
        // For 400 px of text, once mX passes 400 the text has left the view and restarts at
        // -mViewWidth.
        if (mX > getPaint().measureText(getText().toString())) {
            mX = -mViewWidth;
        }
        scrollTo(mX, 0);
        // Checked after each frame, so stopScroll between frames ends the loop.
        if (mScrolling) {
            postDelayed(this, FRAME_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not outlive the view.
        stopScroll();
        super.onDetachedFromWindow();
    }
}
