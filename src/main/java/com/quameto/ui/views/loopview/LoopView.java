/*
 * Wheel picker that draws a list of strings around a centre row, wrapping from the last item to
 * the first. Drags change mScrollY directly, while a fling or a finished drag is handed to an
 * OverScroller that computeScroll applies step by step, and each motion ends in a short snap so
 * mScrollY comes to rest on a whole number of rows. The selected index is mInitPosition moved by
 * the rows scrolled, taken modulo the list size.
 */
package com.quameto.ui.views.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚轮选择器: 上下拖动或快速滑动, 停下后对齐到最近的一项, 中间一项为选中项; 首尾相接.
 */
public class LoopView extends View {

    private static final int ITEMS_VISIBLE = 7;

    private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mOuterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;
    private List<String> mItems = new ArrayList<String>();
    private int mInitPosition;
    private float mItemHeight;
    /** 相对初始位置滚过的像素 */
    private float mScrollY;
    /**
     * Scroller position already applied; computeScroll adds only the difference, since each fling
     * or snap starts the scroller at 0.
     */
    private int mLastScrollerY;
    /**
     * True while a snap runs and false during a fling; it decides what computeScroll does once the
     * scroller stops.
     */
    private boolean mSnapping;
    private int mPaddingLeft, mPaddingRight;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterPaint.setColor(0xff333333);
        mOuterPaint.setColor(0xffafafaf);
        mLinePaint.setColor(0xffd2d2d2);
        mCenterPaint.setTextAlign(Paint.Align.CENTER);
        mOuterPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new OverScroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching again stops a running fling or snap where it is.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which brings later items towards
                // the centre.
                mScrollY += distanceY;
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastScrollerY = 0;
                mSnapping = false;
                // Velocity is negated to match the scroll sign; the range is unbounded because the
                // list wraps.
                mScroller.fling(0, 0, 0, (int) -velocityY, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                invalidate();
                return true;
            }
        });
        setTextSize(16);
    }

    /**
     * @param size 字号, 单位sp
     */
    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        mCenterPaint.setTextSize(px);
        mOuterPaint.setTextSize(px);
        // Row height is 1.8 times the text size: 16sp at scaledDensity 2 gives 32px text and
        // 57.6px rows.
        mItemHeight = px * 1.8f;
        requestLayout();
    }

    public void setHorizontalPadding(int left, int right) {
        mPaddingLeft = left;
        mPaddingRight = right;
        requestLayout();
    }

    public void setItems(List<String> items) {
        mItems = items;
        mScrollY = 0;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        mInitPosition = position;
        mScrollY = 0;
        invalidate();
    }

    /**
     * 当前选中项在items中的下标.
     */
    public int getSelectedItem() {
        if (mItems.isEmpty()) {
            return 0;
        }
        // Example: rows of 50px, mScrollY 130, init 1 and five items: round(2.6) is 3, so the
        // index is 4.
        return mod(mInitPosition + Math.round(mScrollY / mItemHeight), mItems.size());
    }

    private static int mod(int value, int size) {
        // Java's % keeps the sign of value, so negatives are shifted up: -7 with size 5 gives -2,
        // then 3.
        int r = value % size;
        return r < 0 ? r + size : r;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String item : mItems) {
            textWidth = Math.max(textWidth, mCenterPaint.measureText(item));
        }
        // Width fits the widest item plus the horizontal paddings, which is why setItems requests
        // a layout.
        int width = (int) textWidth + mPaddingLeft + mPaddingRight;
        int height = (int) (mItemHeight * ITEMS_VISIBLE);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = mPaddingLeft + (getWidth() - mPaddingLeft - mPaddingRight) / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        float position = mScrollY / mItemHeight;
        int base = (int) Math.floor(position);
        float fraction = position - base;
        Paint.FontMetrics fm = mCenterPaint.getFontMetrics();
        // Shifts the baseline so the text's vertical centre sits on the row centre.
        float baselineOffset = -(fm.ascent + fm.descent) / 2;
        // Nine rows are drawn, one more than the visible seven on each side, so partly scrolled
        // rows at the edges are covered.
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int i = -half; i <= half; i++) {
            float offset = i - fraction;
            String text = mItems.get(mod(mInitPosition + base + i, mItems.size()));
            Paint paint = Math.abs(offset) < 0.5f ? mCenterPaint : mOuterPaint;
            canvas.drawText(text, centerX, centerY + offset * mItemHeight + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        // A fling started by this event leaves the scroller running, so the snap then waits until
        // computeScroll sees the fling end.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mScroller.isFinished()) {
            smoothToNearest();
        }
        return handled || super.onTouchEvent(event);
    }

    private void smoothToNearest() {
        // Example: rows of 50px and mScrollY 130 give target 150, a 20px scroll over 300ms.
        float target = Math.round(mScrollY / mItemHeight) * mItemHeight;
        mLastScrollerY = 0;
        mSnapping = true;
        mScroller.startScroll(0, 0, 0, Math.round(target - mScrollY), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            mScrollY += y - mLastScrollerY;
            mLastScrollerY = y;
            if (mScroller.isFinished()) {
                if (mSnapping) {
                    // Setting the exact multiple removes the rounding left by the integer
                    // scroller.
                    mScrollY = Math.round(mScrollY / mItemHeight) * mItemHeight;
                } else {
                    // A finished fling is followed by a snap to the nearest row.
                    smoothToNearest();
                }
            }
            invalidate();
        }
    }
}
