/*
 * Caches the six views of one exam record row so ExamStatisticAdapter can bind recycled rows
 * without repeated lookups.
 */
package com.quameto.ui.adatpers.exam;

import android.widget.ImageView;
import android.widget.TextView;

class ExamStatisticViewHolder {
	
	final ExamStatisticAdapter adapter;
	
	TextView indexText;
	
	TextView dateText;
	
	TextView scoreText;
	
	TextView timeText;
	
	TextView resultText;
	
	ImageView arrowIcon;

	ExamStatisticViewHolder(ExamStatisticAdapter adapter) {
		this.adapter = adapter;
	}
}
