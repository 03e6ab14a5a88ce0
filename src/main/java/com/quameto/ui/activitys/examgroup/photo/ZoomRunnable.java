package com.quameto.ui.activitys.examgroup.photo;

/**
 * Moves toward targetScale by a fixed factor each frame. For example, 1.0 to 2.0 at 1.07 takes 11
 * frames (1.07^11 ≈ 2.10).
 */
class ZoomRunnable implements Runnable {
	final ZoomImageView attacher;
	public ZoomRunnable(ZoomImageView attacher,float currentScale, float targetScale, float focalX, float focalY) {
		this.attacher = attacher;
		this.targetScale = targetScale;
		this.focusX = focalX;
		this.focusY = focalY;

		// Step up or down depending on the target scale
		if (currentScale < targetScale) {
			scaleStep = (float) 1.07;
		} else {
			scaleStep = (float) 0.93;
		}
	}

	private final float focusX, focusY;
	private final float targetScale;
	private final float scaleStep;
	

	@Override
	public void run() {
		attacher.transformMatrix.postScale(scaleStep, scaleStep, focusX, focusY);
		attacher.applyMatrix();

		final float currentScale = attacher.getScale();

		// We haven't hit our target scale yet, so post ourselves
		// again
		if ((scaleStep > 1f && currentScale < targetScale)
				|| (scaleStep < 1f && targetScale < currentScale)) {
			attacher.postOnAnimation(attacher, this);
		} else {
			// We've scaled past our target zoom, so calculate the
			// necessary scale so we're back at target zoom
			final float delta = targetScale / currentScale;
			// The last step overshoots, so this scales back exactly: 2.10 to 2.0 gives a delta of
			// about 0.95.
			attacher.transformMatrix.postScale(delta, delta, focusX, focusY);
			attacher.applyMatrix();
		}
	}
}
