/*
 * Fresco image view that draws its content through mMatrix, concatenated to the canvas in onDraw
 * on top of FIT_CENTER scaling. Pinch, double tap and drag each change the matrix and then call
 * checkBounds, which keeps the image either centred or covering the view edge to edge. update
 * gives the image size and resets the zoom. Touch goes to the scale detector first, and to the
 * gesture detector only while no pinch is in progress.
 */
package com.quameto.ui.views.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可缩放的 Fresco 图片: 图片按 fitCenter 显示, 双指缩放, 双击放大/还原, 放大后可拖动.
 * 图片加载完后调 update 传入图片尺寸.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MAX_SCALE = 3f;

    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private int mImageWidth;
    private int mImageHeight;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // The factor is clamped so the zoom stays between 1 and MAX_SCALE: at 2.5 a factor
                // of 1.5 becomes 1.2, reaching 3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x it zooms to 2x, otherwise back to 1x, around the tapped point: at 2.5
                // the factor is 0.4.
                float factor = getScale() < 2f ? 2f / getScale() : 1f / getScale();
                mMatrix.postScale(factor, factor, e.getX(), e.getY());
                checkBounds();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mMatrix.postTranslate(-distanceX, -distanceY);
                checkBounds();
                return true;
            }
        });
    }

    /**
     * 图片的实际尺寸, 用来限制拖动范围; 同时还原缩放
     */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mMatrix.reset();
        invalidate();
    }

    private float getScale() {
        mMatrix.getValues(mValues);
        // The matrix only ever gets scales and translations, so its X scale is the zoom level.
        return mValues[Matrix.MSCALE_X];
    }

    private void checkBounds() {
        if (mImageWidth > 0 && mImageHeight > 0) {
            // Rectangle where FIT_CENTER places the image: a 1000x1000 view and a 2000x1000 image
            // give fit 0.5 and rect (0, 250, 1000, 750).
            float fit = Math.min((float) getWidth() / mImageWidth, (float) getHeight() / mImageHeight);
            float w = mImageWidth * fit;
            float h = mImageHeight * fit;
            mRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        } else {
            // Without a known image size, the whole view is used as the image area.
            mRect.set(0, 0, getWidth(), getHeight());
        }
        mMatrix.mapRect(mRect);
        // On each axis an image smaller than the view is centred, and a larger one is shifted only
        // to close a gap at an edge; at 2x around the centre the example maps to (-500, 0, 1500,
        // 1000), so dx and dy are both 0.
        float dx = mRect.width() <= getWidth() ? (getWidth() - mRect.width()) / 2 - mRect.left
                : mRect.left > 0 ? -mRect.left : mRect.right < getWidth() ? getWidth() - mRect.right : 0;
        float dy = mRect.height() <= getHeight() ? (getHeight() - mRect.height()) / 2 - mRect.top
                : mRect.top > 0 ? -mRect.top : mRect.bottom < getHeight() ? getHeight() - mRect.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.concat(mMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Once zoomed, parents may not intercept, so a drag pans the image; 1.01 leaves room for
        // float error near 1x.
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
