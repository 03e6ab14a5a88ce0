/*
 * Draws a two-colour horizontal bar split at a point set by progress, with an optional animated
 * move of the split and optional rounded clipping. updateProgress stores the percent as a
 * fraction. onDraw turns it into targetLeft in pixels, draws into an offscreen layer, masks it
 * with a rounded rectangle when a corner radius is set, and hands off to drawProgress. Without
 * animation the split is drawn at once. With animation, drawProgress draws the current edges, lets
 * updateStep move them toward targetLeft and invalidates, so each frame steps again until both
 * edges reach the target. Width, height and rect are captured at the first measure with a nonzero
 * size.
 */
package com.quameto.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.quameto.kmer.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * pk竞赛进度条
 * 
 */
public class PKProgressBar extends View {
    private int width = 0;
    private int height = 0;

    /**
     * Fraction before the latest update; mode 1 starts its steps from it.
     */
    private float lastProgress;

    private float progress;

    private Paint transparentPaint;

    /** 是否有动画效果特效 **/
    private boolean animated = true;

    private Paint leftPaint;

    private Paint rightPaint;

    /**
     * 0 grows the left edge from 0 and the right edge from width toward the split; any other value
     * moves one shared edge from the previous split.
     */
    private int mode;

    private int leftWidth;
    private int rightStart;
    private int lastLeft;
    private int targetLeft;

    /** 是否展示底部背景色 */
    private boolean showBackground = false;

    private int leftColor;

    private int paintColor;

    private int rightColor;

    private RectF rect;

    private int cornerRadius;

    private int roundColor;

    private int fromType = 0;

    /**
     * SRC_IN keeps a new pixel only where the layer already holds one, so bars drawn after the
     * rounded mask stay inside it.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * 进度条构造方法
     * 
     * @param context
     */
    public PKProgressBar(Context context) {
        super(context);
        initPaints();
    }

    /**
     * 进度条构造方法
     * 
     * @param context
     * @param attrs
     */
    public PKProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * 进度条构造方法
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public PKProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        transparentPaint = new Paint();
        paintColor = getResources().getColor(R.color.transparent);
        transparentPaint.setColor(paintColor);

        leftPaint = new Paint();
        leftColor = getResources().getColor(R.color.pk_progress_line_left);
        leftPaint.setColor(leftColor);

        rightPaint = new Paint();
        rightColor = getResources().getColor(R.color.pk_progress_line_right);
        rightPaint.setColor(rightColor);
    }

    private void drawProgress(Canvas canvas, int layerId) {
        if (!animated) {
            canvas.drawRect(0, 0, targetLeft, height, leftPaint);
            canvas.drawRect(targetLeft, 0, width, height, rightPaint);
            clearXfermodes();
            canvas.restoreToCount(layerId);
        } else {
            canvas.drawRect(0, 0, leftWidth, height, leftPaint);
            canvas.drawRect(rightStart, 0, width, height, rightPaint);

            // With both edges at the target, this returns without stepping or asking for another
            // frame, which ends the animation.
            if (leftWidth == targetLeft && rightStart == targetLeft) {
                return;
            }

            updateStep();

            clearXfermodes();
            canvas.restoreToCount(layerId);
            invalidate();
        }
    }

    private void clearXfermodes() {
        leftPaint.setXfermode(null);
        rightPaint.setXfermode(null);
        transparentPaint.setXfermode(null);
    }

    private void updateStep() {
        if (mode == 0) {// 左右分别更新
            if (leftWidth != targetLeft) {
                if (leftWidth < width) {
                    // The step is targetLeft / 50. Width 500 and progress 0.6 give targetLeft 300
                    // and steps of 6, which reach it in 50 frames.
                    leftWidth += targetLeft / 50;
                    if (leftWidth >= targetLeft) {
                        leftWidth = targetLeft;
                    }
                    // When targetLeft is under 50 the step is 0 and the edge would never move, so
                    // it jumps straight to the target.
                    if (leftWidth == 0 && targetLeft > 0) {
                        leftWidth = targetLeft;
                    }
                }
            }
            if (rightStart != targetLeft) {
                if (rightStart > 0) {
                    // The right edge moves in steps of (width - targetLeft) / 50; with the numbers
                    // above, that is 200 / 50 = 4 per frame.
                    rightStart -= (width - targetLeft) / 50;
                    if (rightStart <= targetLeft) {
                        rightStart = targetLeft;
                    }
                    // A gap under 50 gives a step of 0, so the edge jumps to the target instead.
                    if (rightStart == width && targetLeft < width) {
                        rightStart = targetLeft;
                    }
                }

            }
        } else {// 左右一起更新
            int offset = targetLeft - lastLeft;
            if (leftWidth != targetLeft) {
                // For example, lastLeft 100 and targetLeft 300 give a step of 10 per frame.
                leftWidth += offset / 20;
                // Clamps overshoot in either direction. A change smaller than 20 px gives a step
                // of 0, so the edge jumps straight to the target.
                if (offset / 20 == 0 || offset > 0 && leftWidth > targetLeft || offset < 0 && leftWidth < targetLeft) {
                    leftWidth = targetLeft;
                }
                // Keeps one shared edge, so the two fills always meet.
                rightStart = leftWidth;
            }
        }

    }

    public void updateProgress(int progress, int mode) {
        this.mode = mode;
        lastProgress = this.progress;
        // Converts the percent to a fraction rounded to two places. US symbols keep a dot as the
        // decimal separator, so parseFloat accepts it in any locale. For example, 57 becomes 0.57.
        this.progress = Float.parseFloat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(progress / 100f));
        // Mode 0 restarts both edges from the ends; other modes keep the current edges as the
        // starting point.
        if (this.mode == 0) {
            leftWidth = 0;
            rightStart = width;
        }
        invalidate();
    }

    public void setProgress(int progress) {
        updateProgress(progress, 0);
    }

    public void setRoundCorner(int cornerRadius, int roundColor) {
        this.cornerRadius = cornerRadius;
        this.roundColor = getResources().getColor(roundColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        lastLeft = (int) (lastProgress * width);
        // Recomputed every frame from the fractions; width 500 and progress 0.57 give 285.
        targetLeft = (int) (progress * width);
        // An offscreen layer lets SRC_IN compose only against this bar's own pixels.
        int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        if (cornerRadius > 0) {
            leftPaint.setColor(roundColor);
            rightPaint.setColor(roundColor);
            // Draws the mask in roundColor with both paints; both paints then get SRC_IN, and
            // their real colours are restored just below.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, leftPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, rightPaint);
            leftPaint.setXfermode(xfermode);
            rightPaint.setXfermode(xfermode);
        }
        leftPaint.setColor(leftColor);
        rightPaint.setColor(rightColor);
        switch (fromType) {
            case 0:
                drawProgress(canvas, layerId);
                if (showBackground) {
                    canvas.drawRect(0, 0, width, height, transparentPaint);
                }
                break;
            case 1:
                if (showBackground) {
                    canvas.drawRect(0, 0, width, height, transparentPaint);
                }
                drawProgress(canvas, layerId);
                break;
            default:
                if (showBackground) {
                    drawProgress(canvas, layerId);
                }
                break;
        }
    }

    /**
     * 测量进度条的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure with both sizes nonzero sets them, resets the edges and builds
        // rect; later measures keep these values.
        if (width == 0 || height == 0) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            leftWidth = 0;
            rightStart = width;
            rect = new RectF(0, 0, width, height);
        }

    }

    /**
     * 设置底部背景色
     * 
     * @param showBackground true显示底部背景色，false不显示
     */
    public void setBackcolor(boolean showBackground) {
        this.showBackground = showBackground;
    }

    /**
     * @param fromtype 绘制类型：0，先画进度再画背景；1，先画背景再画进度；其他值只在显示背景时画进度
     */
    public void setFromtype(int fromtype) {
        this.fromType = fromtype;
    }

    /**
     * @param show true则有动画效果，false则无动画效果
     */
    public void setIsAnim(boolean show) {
        this.animated = show;
    }

    /**
     * Takes a colour resource id; the colour reaches leftPaint at the next onDraw.
     */
    public void setLeftPaintColor(int color) {
        leftColor = getResources().getColor(color);
    }

    public void setPaintColor(int color) {
        paintColor = getResources().getColor(color);
        transparentPaint.setColor(paintColor);
    }

    public void setRightPaintColor(int color) {
        rightColor = getResources().getColor(color);

    }
}
