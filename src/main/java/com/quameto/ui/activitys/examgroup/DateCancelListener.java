/*
 * Closes the date dialog without storing a date, so the amount dialog and the post are not
 * reached.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

class DateCancelListener implements View.OnClickListener {
	final MyStudyNoteActivity activity;

	DateCancelListener(MyStudyNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.builder.dismiss();
	}
}
