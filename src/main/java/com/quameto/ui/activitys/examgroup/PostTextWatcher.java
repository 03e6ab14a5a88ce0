/*
 * Keeps the post text on one line and ties the send button to the text length.
 */
package com.quameto.ui.activitys.examgroup;

import android.text.Editable;
import android.text.TextWatcher;

import com.dortefen.android.lib.commons.ToastUtil;

class PostTextWatcher implements TextWatcher {
	final GroupPostActivity activity;

	PostTextWatcher(GroupPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (editable.length() > 0) {
			// Deletes one newline per call. The edit fires afterTextChanged again, so a pasted
			// "a\nb\nc" loses both line breaks.
			int p = editable.toString().indexOf('\n');
			if (p >= 0) {
				editable.delete(p, p + 1);
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The button is enabled at MIN_INPUT_LENGHT characters or more, and a warning toast shows
		// once MAX_INPUT_LENGTH is reached.
		if (s.length() >= activity.MIN_INPUT_LENGHT) {
			activity.getBtnRight().setEnabled(true);
		} else {
			activity.getBtnRight().setEnabled(false);
		}
		if (s.length() >= activity.MAX_INPUT_LENGTH) {
			ToastUtil.show(activity.mContext, "文字长度最多到"
					+ activity.MAX_INPUT_LENGTH + "字");
		}
	}
}
