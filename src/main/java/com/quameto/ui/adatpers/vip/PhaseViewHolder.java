/*
 * Caches a chapter row's title, question count and progress views so they can be reused when the
 * row is recycled.
 */
package com.quameto.ui.adatpers.vip;

import android.widget.TextView;

class PhaseViewHolder {
	final VipPhaseAdapter adapter;
	TextView chapterView;
	TextView progressView;
	TextView questionCountView;

	PhaseViewHolder(VipPhaseAdapter vipPhaseAdapter) {
		adapter = vipPhaseAdapter;
	}
}
