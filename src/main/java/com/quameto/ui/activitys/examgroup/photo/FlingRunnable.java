/*
 * Runs an inertial pan of a ZoomImageView: fling() turns the display rectangle into scroll bounds
 * and starts the scroller, and each run() shifts the transform matrix by the scroller's step and
 * reposts itself while the scroller still reports progress.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.content.Context;
import android.graphics.RectF;

class FlingRunnable implements Runnable {
    final ZoomImageView attacher;
    private final FlingScroller scroller;
    private int lastX;
    private int lastY;
    public FlingRunnable(ZoomImageView attacher,Context context) {
		this.attacher = attacher;
        scroller = new FlingScroller(attacher,context);
    }

    public void cancel() {
        scroller.forceFinished(true);
    }

    public void fling(int viewWidth, int viewHeight, int velocityX,
                      int velocityY) {
        RectF rect = attacher.getDisplayRect();
        if (null == rect) {
            return;
        }

        // The scroll offset is the negated left edge, so an image drawn at left = -200 starts at x
        // = 200.
        final int startX = Math.round(-rect.left);
        final int minX, maxX, minY, maxY;

        // Example: a 1500px-wide image in a 1000px view scrolls from 0 to 500, while an image no
        // wider than the view pins that axis at its start.
        if (viewWidth < rect.width()) {
            minX = 0;
            maxX = Math.round(rect.width() - viewWidth);
        } else {
            minX = maxX = startX;
        }

        final int startY = Math.round(-rect.top);
        if (viewHeight < rect.height()) {
            minY = 0;
            maxY = Math.round(rect.height() - viewHeight);
        } else {
            minY = maxY = startY;
        }

        lastX = startX;
        lastY = startY;

        if (startX != maxX || startY != maxY) {
            scroller.fling(startX, startY, velocityX, velocityY, minX,
                    maxX, minY, maxY, 0, 0);
        }
    }

    @Override
    public void run() {

        if (scroller.computeScrollOffset()) {
            final int newX = scroller.getCurrX();
            final int newY = scroller.getCurrY();

            // The step is last minus new because a growing offset moves the image left or up.
            attacher.transformMatrix.postTranslate(lastX - newX, lastY
                    - newY);
            attacher.setImageMatrix(attacher.getDisplayMatrix());

            lastX = newX;
            lastY = newY;

            attacher.postOnAnimation(attacher, this);
        }
    }
}
