/*
 * Caches the text view of one chapter header in the question grid.
 */
package com.quameto.ui.adatpers.chapter;

import android.widget.TextView;

class HeaderViewHolder {
	
	final QuestionHeaderGridAdapter adapter;
	
	TextView headerText;
	
	HeaderViewHolder(QuestionHeaderGridAdapter adapter) {
		this.adapter = adapter;
	}
}
