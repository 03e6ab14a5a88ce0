/*
 * Works like the row listener but is attached to the chapter title text, so tapping the title also
 * starts the chapter it holds.
 */
package com.quameto.ui.adatpers.vip;

import android.view.View;

class ChapterTextClickListener implements View.OnClickListener {
	final VipPhaseAdapter adapter;
	final int chapter;

	ChapterTextClickListener(VipPhaseAdapter vipPhaseAdapter, int index) {
		adapter = vipPhaseAdapter;
		chapter = index;
	}

	public void onClick(View view) {
		adapter.startChapter(this.chapter);
	}
}
