/*
 * Handles clicks on a whole chapter row: it keeps the row position given when the row was bound
 * and opens that chapter through the adapter.
 */
package com.quameto.ui.adatpers.vip;

import android.view.View;

class ChapterClickListener implements View.OnClickListener {
	final VipPhaseAdapter adapter;
	final int chapter;

	ChapterClickListener(VipPhaseAdapter vipPhaseAdapter, int chapter) {
		adapter = vipPhaseAdapter;
		this.chapter = chapter;
	}

	public void onClick(View view) {
		adapter.startChapter(chapter);
	}
}
