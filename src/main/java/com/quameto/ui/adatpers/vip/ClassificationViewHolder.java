/*
 * Caches a category row's icon, title and flow button group; the group is emptied and refilled
 * whenever the row is rebound.
 */
package com.quameto.ui.adatpers.vip;

import android.widget.ImageView;
import android.widget.TextView;

import com.quameto.ui.views.FlowRadioGroup;

class ClassificationViewHolder {
	ImageView picView;
	TextView titleView;
	FlowRadioGroup flowGroup;
	final ClassificationAdapter adapter;

	ClassificationViewHolder(ClassificationAdapter classificationAdapter) {
		adapter = classificationAdapter;
	}
}
