/*
 * Draws through baseMatrix, the fit-center mapping, followed by transformMatrix, which holds the
 * user's zoom and pan. Pinch, scroll and fling edit transformMatrix, then applyMatrix pulls the
 * image back into bounds and installs the combined matrix. Scale stays between 1 and MAX_SCALE
 * relative to fit-center. Double tap posts a ZoomRunnable and fling posts a FlingRunnable. While
 * zoom is enabled, a new touch cancels any running fling.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 可缩放的图片: 双指缩放, 双击放大/还原, 放大后可拖动和惯性滑动; 图片先按 fitCenter 显示
 */
public class ZoomImageView extends ImageView {

    /**
     * Upper bound for the user's scale on top of fit-center; the lower bound is 1.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * 在 fitCenter 基础上的缩放和平移
     */
    final Matrix transformMatrix = new Matrix();
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array that getScale reuses so it does not allocate on each call.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The latest fling, kept so the next ACTION_DOWN can cancel it.
     */
    private FlingRunnable flingRunnable;
    private boolean zoomEnabled = true;

    public ZoomImageView(Context context) {
        super(context);
        // MATRIX scale type is required, or ImageView ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the step so the result lands exactly on a bound: at scale 2.5 with factor
                // 1.5 the product 3.75 exceeds 3, so the factor becomes 1.2.
                if (scale * factor < 1f) {
                    factor = 1f / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                // Scaling about the gesture focus keeps the point between the fingers fixed on
                // screen.
                transformMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2× the tap zooms to 2×, otherwise it goes back to 1×; from 2.5×, for
                // example, a tap returns to 1×.
                float target = getScale() < DOUBLE_TAP_SCALE ? DOUBLE_TAP_SCALE : 1f;
                post(new ZoomRunnable(ZoomImageView.this, getScale(), target, e.getX(), e.getY()));
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the previous position minus the current one, so the image
                // is translated by their negation to follow the finger.
                transformMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flingRunnable = new FlingRunnable(ZoomImageView.this, getContext());
                // The fling gets the view size and negated velocities, matching the sign of the
                // scroll distances.
                flingRunnable.fling(getWidth(), getHeight(), (int) -velocityX, (int) -velocityY);
                post(flingRunnable);
                return true;
            }
        });
    }

    public void setIsZoomEnabled(boolean enabled) {
        zoomEnabled = enabled;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass recomputes fit-center for the current size, which also resets any zoom
        // and pan.
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Skipped until there is a drawable and the view has been laid out with a nonzero width.
        if (d == null || getWidth() == 0) {
            return;
        }
        // Scales the intrinsic bounds to fit and centers them; a 1000×500 image in a 500×800 view
        // scales by 0.5 and sits at top 275.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Clearing the transform makes a new image or size start unzoomed at fit-center.
        transformMatrix.reset();
        applyMatrix();
    }

    Matrix getDisplayMatrix() {
        drawMatrix.set(baseMatrix);
        // Base is applied first and transform after, so user zoom and pan act in view coordinates.
        drawMatrix.postConcat(transformMatrix);
        // Returns a shared instance that the next call overwrites.
        return drawMatrix;
    }

    RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDisplayMatrix().mapRect(displayRect);
        // Also a shared instance that the next call overwrites.
        return displayRect;
    }

    float getScale() {
        transformMatrix.getValues(values);
        // Reads the uniform scale as the length of the matrix's first column, which ignores
        // translation.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    /**
     * 限制图片不离开可见区(比控件小的一边居中), 然后显示
     */
    void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            // On each axis, an image that fits is centered, and a larger one has any gap at an
            // edge closed. In a 500 px wide view, an 800 px image with left at 40 gets dx -40, and
            // a 300 px image at left 10 gets dx 90.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
            // The correction goes into transformMatrix, so the next gesture starts from the
            // bounded position.
            transformMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(getDisplayMatrix());
    }

    void postOnAnimation(View view, Runnable runnable) {
        // Schedules the runnable for the given view's next animation frame.
        view.postOnAnimation(runnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            // With zoom disabled, touches are handled as for a plain ImageView.
            return super.onTouchEvent(event);
        }
        // A new finger down stops a running fling so the image stays under the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && flingRunnable != null) {
            flingRunnable.cancel();
        }
        scaleDetector.onTouchEvent(event);
        // Scroll, fling and double tap are skipped while a pinch is in progress, so two-finger
        // moves do not also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // 放大后自己处理拖动, 不让外层 ViewPager 翻页
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        // Every event is consumed so the detectors see the whole gesture stream.
        return true;
    }
}
