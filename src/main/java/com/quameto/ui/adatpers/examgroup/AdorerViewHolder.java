/*
 * Caches one adorer row's avatar, name and flower-count views, plus the owning adapter.
 */
package com.quameto.ui.adatpers.examgroup;

import android.widget.TextView;

import com.quameto.ui.views.RingDraweeView;

class AdorerViewHolder {

	final AdorersAdapter owner;

	AdorerViewHolder(AdorersAdapter owner) {
		this.owner = owner;
	}

	RingDraweeView avatarView;
	TextView nameView;
	TextView flowersView;
}
