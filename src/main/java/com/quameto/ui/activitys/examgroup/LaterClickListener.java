/*
 * Skips the amount entry by closing the amount dialog, leaving isInputMoney unchanged.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

class LaterClickListener implements View.OnClickListener {
	final MyStudyNoteActivity activity;

	LaterClickListener(MyStudyNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.builder.dismiss();
	}
}
