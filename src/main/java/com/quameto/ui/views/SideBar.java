/*
 * Draws a column of index letters, each in an equal-height cell, and maps touch height to a letter
 * index. A touch that lands on a new letter highlights it and notifies the listener. setChoose
 * moves the highlight from code, and setIndexLetter replaces the letters and clears the highlight.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧字母索引条: 手指按到或划过某个字母时回调, 当前字母高亮
 */
public class SideBar extends View {

    private String[] mLetters = new String[0];
    private int mChoose = -1;
    private OnTouchingLetterChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexLetter(String[] letters) {
        // letters must not be null, because drawing and touch handling read its length.
        mLetters = letters;
        mChoose = -1;
        invalidate();
    }

    /**
     * 高亮第 position 个字母
     */
    public void setChoose(int position) {
        mChoose = position;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mLetters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            // The baseline sits half a cell plus half the text size into the cell, which centers
            // the letter vertically.
            canvas.drawText(mLetters[i], getWidth() / 2f, cell * i + (cell + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (mLetters.length == 0) {
            return false;
        }
        // Height 260 with 26 letters and y 55 gives 5.5, truncated to index 5. Truncation toward
        // zero also maps a touch just above the top to index 0.
        int index = (int) (event.getY() / getHeight() * mLetters.length);
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL
                && index != mChoose && index >= 0 && index < mLetters.length) {
            mChoose = index;
            invalidate();
            if (mListener != null) {
                mListener.onTouchingLetterChanged(mLetters[index]);
            }
        }
        // Every event is consumed while letters exist, so onTouchEvent and touch listeners are
        // bypassed. Lifting the finger leaves the last highlight in place.
        return true;
    }
}
