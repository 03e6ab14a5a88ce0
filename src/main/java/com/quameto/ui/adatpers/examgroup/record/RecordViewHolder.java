/*
 * Caches one record row's title, count, arrow icon and root views; the adapter rebinds them and
 * restyles the root's border on each getView.
 */
package com.quameto.ui.adatpers.examgroup.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RecordViewHolder {
	final DrivingRecordAdapter adapter;
	public TextView allNumView;
	ImageView downIcon;
	public View rootView;
	public TextView titleView;
	public TextView todayNumView;

	RecordViewHolder(DrivingRecordAdapter drivingRecordAdapter) {
		adapter = drivingRecordAdapter;
	}
}
