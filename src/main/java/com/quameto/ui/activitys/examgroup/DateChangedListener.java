/*
 * Keeps the date label in the picker dialog in step with the picker while the user changes the
 * date.
 */
package com.quameto.ui.activitys.examgroup;

import android.widget.DatePicker;
import android.widget.TextView;

class DateChangedListener implements DatePicker.OnDateChangedListener {
	final MyStudyNoteActivity activity;
	final TextView view;
	final DatePicker picker;

	DateChangedListener(MyStudyNoteActivity activity, TextView view, DatePicker picker) {
		this.activity = activity;
		this.view = view;
		this.picker = picker;
	}

	@Override
	public void onDateChanged(DatePicker datepicker, int i, int j, int k) {
		// Reads the stored picker rather than the callback arguments, and adds one to the
		// zero-based month, so picker month 0 shows as 1.
		view.setText(picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth());
	}
}
