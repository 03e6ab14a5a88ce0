/*
 * Confirms the chosen start date and moves the enrolment flow on to the amount dialog.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.DatePicker;

class DateSureListener implements View.OnClickListener {
	final MyStudyNoteActivity activity;
	final DatePicker picker;

	DateSureListener(MyStudyNoteActivity activity, DatePicker picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		// Dismiss must run before showHowMuchDialog, which replaces activity.builder; in the other
		// order the new amount dialog would be closed instead.
		activity.builder.dismiss();
		activity.pick_time = picker.getYear() + "-" + (picker.getMonth() + 1) + "-" + picker.getDayOfMonth();
		activity.showHowMuchDialog();
	}
}
