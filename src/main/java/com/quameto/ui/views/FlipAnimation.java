/*
 * 3D flip used by AutoTextView. Each frame rotates the view around the X axis from fromDegrees to
 * toDegrees about its centre, while sliding it vertically by up to half its height. reverse
 * decides whether the slide starts offset and ends at rest or starts at rest and ends offset, and
 * flipUp sets the direction. initialize must run before any frame, because it creates the Camera
 * and the pivots.
 */
package com.quameto.ui.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class FlipAnimation extends Animation {
    final AutoTextView view;
    private final float fromDegrees;
    private final float toDegrees;
    private float pivotX;
    private float pivotY;
    private Camera camera;
    private final boolean reverse;
    private final boolean flipUp;

    public FlipAnimation(AutoTextView view, float fromDegrees, float toDegrees, boolean reverse, boolean flipUp) {
        this.view = view;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.reverse = reverse;
        this.flipUp = flipUp;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Linear interpolation; for example, 0 to 90 degrees at time 0.5 gives 45.
        final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

        final float pivotX = this.pivotX;
        final float PivotY = this.pivotY;
        final Camera camera = this.camera;
        final int f = flipUp ? 1 : -1;
        final Matrix matrix = t.getMatrix();

        camera.save();
        if (reverse) {
            // In reverse the offset goes from -f*pivotY at time 0 to 0 at time 1; otherwise it
            // goes from 0 to f*pivotY.
            camera.translate(0, f * this.pivotY * (interpolatedTime - 1.0f), 0);
        } else {
            camera.translate(0, f * this.pivotY * interpolatedTime, 0);
        }
        camera.rotateX(degrees);
        camera.getMatrix(matrix);
        // save and restore stop the camera state from building up across frames.
        camera.restore();

        // Moving the pivot to the origin and back makes the rotation happen about the view centre
        // instead of its top-left corner.
        matrix.preTranslate(-pivotX, -PivotY);
        matrix.postTranslate(pivotX, PivotY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // Uses the view's own size rather than the width and height arguments; integer division
        // rounds odd sizes down.
        pivotY = view.getHeight() / 2;
        pivotX = view.getWidth() / 2;
    }
}
