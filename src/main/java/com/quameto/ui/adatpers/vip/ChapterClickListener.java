package com.quameto.ui.adatpers.vip;

import android.view.View;

/**
 * Starts the chapter captured when the row was bound.
 */
class ChapterClickListener implements View.OnClickListener {
	final VipPhaseAdapter adapter;
	final int chapter;

	ChapterClickListener(VipPhaseAdapter vipPhaseAdapter, int paramInt) {
		adapter = vipPhaseAdapter;
		chapter = paramInt;
	}

	public void onClick(View paramView) {
		adapter.startChapter(chapter);
	}
}
