/*
 * A TextView that draws its text on a translucent rounded box and scrolls it leftward across the
 * screen. onDraw measures the text through getShowText, draws the box and text at xPosition and
 * yPosition, and on first draw starts a RollThread. While the public paused flag is false, that
 * thread moves xPosition 2px left and posts an invalidate every 10ms. Once the box has fully
 * passed the left edge, the thread sets paused and reports yPosition and lane to the
 * OnRollEndListener. Window visibility pauses or resumes the thread, detaching ends it, and
 * setRandomTopMargin moves the text to a random free row.
 */
package com.quameto.ui.views;

import com.dortefen.android.lib.commons.DensityUtil;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


import java.util.Random;
import java.util.Set;

public class BarrageView extends TextView {

    private Paint bgPaint;
    private Paint textPaint;

    private int boxWidth;
    public int xPosition;
    private int yPosition;
    private int cornerRadius;
    private int textSize;
    private int textSizeDp = 18;

    private int textWidth;
    private int screenWidth;
    private int screenHeight;
    private int rowSpacing = 50;
    private Context context;

    /**
     * Volatile because the roll thread reads it each loop and exits once it no longer points to
     * itself. The public paused flag starts true, so nothing moves until a caller clears it.
     */
    private volatile RollThread rollThread;
    // 是否暂停
    public boolean paused = true;
    // 该礼物是否位于第二行
    public int lane = 0;

    private Random random;
    private int rowAreaHeight;
    private OnRollEndListener rollEndListener;
    private int rowCount;

    public BarrageView(Context context) {
        super(context);
        this.context = context;
        initialize();
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    public void setIcon(int resId) {
    }

    /**
     * rowCount is the row area divided by rowSpacing. If DensityUtil.dip2px gave 54 for the text
     * size and 480 for the area, rowSpacing is 84 and rowCount is 5.
     */
    protected void initialize() {
        textSize = DensityUtil.dip2px(context, textSizeDp);
        yPosition = textSize;
        cornerRadius = 26;
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.WHITE);

        bgPaint = new Paint();
        bgPaint.setTextSize(textSize);
        bgPaint.setColor(Color.BLACK);
        bgPaint.setAlpha(150);
        random = new Random();
        rowAreaHeight = DensityUtil.dip2px(context, 160);
        rowSpacing = textSize + 30;
        if (rowCount == 0)
            rowCount = rowAreaHeight / rowSpacing;
        Rect rect = new Rect();
        this.getWindowVisibleDisplayFrame(rect);
        screenWidth = rect.width();
        screenHeight = rect.height();
        // Starting at the screen width places the box just off the right edge, so it scrolls in
        // from there.
        xPosition = screenWidth;
        // The baseline falls between textSize and screenHeight - 1, so the top of the text stays
        // on screen.
        yPosition = textSize + random.nextInt(screenHeight - textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 获取显示的文字
        String showText = getShowText();

        // 画出背景圆角矩形框
        canvas.drawRoundRect(new RectF(xPosition, yPosition - textSize - 10,
                        xPosition + textWidth + 40, yPosition + 20),
                cornerRadius, cornerRadius, bgPaint);

        // With SRC_ATOP, text pixels show only where something is already drawn, here the
        // background box.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        // 画出文字
        canvas.drawText(showText, xPosition + 20, yPosition, textPaint);

        // 让其滚动
        if (rollThread == null) {
            // The thread is created lazily on the first draw, so an undrawn view never starts
            // rolling.
            rollThread = new RollThread();
            rollThread.start();
        }

    }

    /**
     * Falls back to a fixed placeholder when the text is null or empty. Every call also
     * re-measures through updateTextWidth, so the box follows text changes.
     */
    private String getShowText() {
        String showText;
        if (getText() == null || getText().toString().isEmpty()) {
            showText = "我好烦";
        } else {
            showText = getText().toString();
        }
        updateTextWidth(showText);
        return showText;
    }

    /**
     * The text is drawn at x + 20 and the box ends at x + textWidth + 40, giving 20px padding on
     * each side. This also replaces the corner radius of 26 set in initialize.
     */
    private void updateTextWidth(String showText) {
        final Rect bounds = new Rect();
        textPaint.getTextBounds(showText, 0, showText.length(), bounds);
        textWidth = bounds.width();
        boxWidth = textWidth + 40;
        cornerRadius = DensityUtil.dip2px(context, 13);
    }

    // 滚动
    private void moveLeft() {
        // At 2px per 10ms tick, the speed is at most about 200px per second, since drawing and
        // scheduling add time.
        xPosition -= 2;
    }

    // 判断滚动是否结束
    private boolean isRolledOut() {
        // Rolled out once xPosition is at or below -(advance width + 40 + textSize). For a width
        // of 100 and textSize 54, that is -194, so the box's right edge is at least textSize past
        // the left edge.
        return xPosition <= -(textPaint.measureText(getShowText()) + 40 + textSize);
    }

    // 设置滚动完毕监听者
    public void setOnRollEndListener(OnRollEndListener listener) {
        this.rollEndListener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only GONE pauses. VISIBLE and INVISIBLE both resume, and nothing happens before the
        // first draw has created the thread.
        super.onWindowVisibilityChanged(visibility);

        if (rollThread != null) {
            if (View.GONE == visibility) {
                rollThread.pause();
            } else {
                rollThread.resumeRolling();
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The roll thread ends with the view; a later draw starts a new one.
        RollThread thread = rollThread;
        if (thread != null) {
            rollThread = null;
            thread.interrupt();
        }
    }

    /**
     * Loops while it is the view's roll thread, moving 2px every 10ms while the outer paused flag
     * is false; its own paused flag, guarded by lock, blocks the loop while the window is gone.
     */
    class RollThread extends Thread {

        /**
         * The constructor sets this to false, so a new thread rolls at once until pause is called.
         */
        private boolean paused = true;
        private Object lock = new Object();

        RollThread() {
            paused = false;
        }

        @Override
        public void run() {
            // 让其不停地滚动，直到结束
            while (rollThread == this) {
                // Blocks here while the window is gone.
                awaitResume();
                if (!BarrageView.this.paused) {
                    // 更新X坐标
                    moveLeft();
                    // 重绘界面
                    postInvalidate();
                    // 延时一定时间
                    try {
                        // An interrupt from onDetachedFromWindow lands here or in awaitResume.
                        // rollThread is already null by then, so the loop ends at its next check.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Setting the outer paused flag stops further movement. The listener is then
                    // called on this thread, not on the UI thread.
                    if (isRolledOut()) {
                        BarrageView.this.paused = true;
                        if (rollEndListener != null)
                            rollEndListener.onRollEnd(yPosition, lane);
                    }
                }

            }
        }

        /**
         * Only raises the flag. The loop blocks at its next awaitResume call.
         */
        public void pause() {
            synchronized (lock) {
                paused = true;
            }
        }

        /**
         * notify wakes the roll thread if it is waiting in awaitResume.
         */
        public void resumeRolling() {
            synchronized (lock) {
                paused = false;
                lock.notify();
            }
        }

        /**
         * Checks the flag once. After a wake-up or an interrupt, the loop carries on.
         */
        private void awaitResume() {
            synchronized (lock) {
                if (paused) {
                    try {

                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * The two-argument callback fires from the roll thread when the text leaves the screen. The
     * one-argument callback fires from setRandomTopMargin with the chosen margin.
     */
    public interface OnRollEndListener {
        void onRollEnd(int rowYPosition, int lane);
        void onRollEnd(int margin);
    }

    /**
     * Picks a random row not in mSet and moves the baseline there, e.g. row 2 of 66px spacing
     * gives 2*66-10 = 122. When mSet holds as many margins as there are rows, nothing changes.
     */
    public void setRandomTopMargin(Set mSet) {
        // With no rows, or when mSet already has at least rowCount entries, it returns early. This
        // keeps the retry loop below from searching when every row is taken.
        if (rowCount == 0 || mSet.size() >= rowCount)
            return;
        int margin;
        do {
            // Math.random() * rowCount truncates to 0..rowCount-1, and adding 1 gives rows
            // 1..rowCount.
            margin = ((int) (Math.random() * rowCount) + 1) * rowSpacing - 10;
        } while (mSet.contains(margin));

        // The listener hears the margin before yPosition changes. mSet is not updated here, so the
        // caller must add the margin for later calls to avoid it.
        if (rollEndListener != null)
            rollEndListener.onRollEnd(margin);

        yPosition = margin;
    }
}
