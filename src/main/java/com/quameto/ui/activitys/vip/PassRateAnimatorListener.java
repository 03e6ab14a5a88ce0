/*
 * Drives the pass-rate text and the ring progress of VIPActivity from one animated percent value.
 */
package com.quameto.ui.activitys.vip;

import android.animation.ValueAnimator;

class PassRateAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final VIPActivity activity;

	PassRateAnimatorListener(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator va) {
		float percent = (Float) va.getAnimatedValue();
		activity.mTVPassRate.setText((int) percent + "%");
		// Both values truncate toward zero: 62.7 with a bar max of 360 shows "62%" and progress
		// (int) 225.72 = 225.
		activity.mRPBPassRate.setProgress((int) (percent * activity.mRPBPassRate.getMax() / 100));
	}
}
