/*
 * Shows the soft keyboard for the amount field; showHowMuchDialog posts this 100 ms after the
 * dialog is shown.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quameto.util.AppUtils;

class ShowKeyboardRunnable implements Runnable {
	final MyStudyNoteActivity activity;
	final EditText text;

	ShowKeyboardRunnable(MyStudyNoteActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		AppUtils.toggleSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
	}
}
