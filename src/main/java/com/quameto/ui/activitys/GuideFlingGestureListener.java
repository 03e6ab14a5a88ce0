package com.quameto.ui.activitys;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GuideFlingGestureListener extends GestureDetector.SimpleOnGestureListener {
	final GuideActivity activity;

	GuideFlingGestureListener(final GuideActivity activity) {
		this.activity = activity;
	}

	/**
	 * Notified of a fling event when it occurs with the initial on down MotionEvent and the matching up MotionEvent.
	 * The calculated velocity is supplied along the x and y axis in pixels per second.
	 * 
	 * @param e1
	 *            The first down motion event that started the fling.
	 * @param e2
	 *            The move motion event that triggered the current onFling.
	 * @param velocityX
	 *            The velocity of this fling measured in pixels per second along the x axis.
	 * @param velocityY
	 *            The velocity of this fling measured in pixels per second along the y axis.
	 * @return true if the event is consumed, else false
	 */
	@Override
	public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
		// Only on the last page can a fling leave the guide.
		if (activity.mAdapter != null && (activity.mNowPage == activity.mAdapter.getViews().size() - 1)) {
			// 横向滑动
			if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
				// 向左滑动距离足够
				if ((e1.getX() - e2.getX()) >= activity.mWidth / 3) {
					activity.goToMain();
					return true;
				}
			}
		}
		return false;
	}
}
