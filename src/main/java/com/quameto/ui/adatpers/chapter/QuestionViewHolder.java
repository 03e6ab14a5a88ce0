package com.quameto.ui.adatpers.chapter;

import android.widget.TextView;

/**
 * Caches the number label of one grid cell.
 */
class QuestionViewHolder {
	
	final QuestionGridAdapter adapter;
	
	TextView textView;
	
	QuestionViewHolder(QuestionGridAdapter adapter) {
		this.adapter = adapter;
	}
}
