/*
 * Handles the pause dialog's OK button: it closes the dialog, then forwards the click to the
 * confirm listener if one is set.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class PauseExamClickListener implements View.OnClickListener {
	final PauseExamDialog owner;

	PauseExamClickListener(PauseExamDialog pauseexamdialog) {
		owner = pauseexamdialog;
	}

	public void onClick(View view) {
		owner.dialog.dismiss();
		if (owner.confirmListener != null)
			owner.confirmListener.onClick(view);
	}
}
