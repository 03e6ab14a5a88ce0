/*
 * Stores the selected guide page in mNowPage, which the fling handler uses. On the last page it
 * hides the indicator and shows the start area; other pages do the reverse.
 */
package com.quameto.ui.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quameto.kmer.R;

class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(final GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int position) {
		this.activity.mNowPage = position;
		// Changing page cancels a pending swipe hint (message 1).
		this.activity.mHandler.removeMessages(1);
		if (this.activity.mAdapter != null) {
			boolean isLast = this.activity.mAdapter.getCount() - 1 == position;
			this.activity.indicator.setVisibility(isLast ? View.GONE : View.VISIBLE);
			this.activity.findViewById(R.id.tv_bottom_area_start).setVisibility(isLast ? View.VISIBLE : View.GONE);
		}

	}
}
