/*
 * Caches a chapter row's title and count views for reuse by ChapterBaseAdapter.
 */
package com.quameto.ui.adatpers.chapter;

import android.widget.TextView;

class ChapterViewHolder {
	
	final ChapterBaseAdapter adapter;
	
	TextView titleView;
	
	TextView countView;

	ChapterViewHolder(ChapterBaseAdapter adapter) {
		this.adapter = adapter;
	}
}
