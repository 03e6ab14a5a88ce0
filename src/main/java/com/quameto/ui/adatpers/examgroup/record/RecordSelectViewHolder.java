/*
 * Caches one select row's logo and name views so that a recycled row needs no findViewById calls.
 */
package com.quameto.ui.adatpers.examgroup.record;

import android.widget.ImageView;
import android.widget.TextView;

class RecordSelectViewHolder {
	final RecordSelectAdapter adapter;
	public ImageView logo;
	public TextView name;

	RecordSelectViewHolder(RecordSelectAdapter recordSelectAdapter) {
		adapter = recordSelectAdapter;
	}
}
