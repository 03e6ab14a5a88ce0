/*
 * Holds one grid cell's image and title views so that a recycled cell can be rebound without
 * looking the views up again.
 */
package com.quameto.ui.adatpers.examgroup;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class GroupViewHolder {
	SimpleDraweeView image;
	final GroupGridAdapter adapter;
	TextView title;

	GroupViewHolder(GroupGridAdapter gridAdapter) {
		adapter = gridAdapter;
	}
}
