/*
 * Registered as the amount dialog's dismiss listener, it hands control to postFirstPaper to send
 * the enrolment topic.
 */
package com.quameto.ui.activitys.examgroup;

import com.quameto.ui.views.dialog.OnDialogDismissListener;

class FirstPaperCallback implements OnDialogDismissListener {
	final MyStudyNoteActivity activity;

	FirstPaperCallback(MyStudyNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.postFirstPaper();
	}
}
