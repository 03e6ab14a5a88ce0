/*
 * Validates the typed amount and closes the amount dialog only when the amount is well formed.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;
import android.widget.EditText;

import com.dortefen.android.lib.commons.ToastUtil;

class MoneySureListener implements View.OnClickListener {
	final MyStudyNoteActivity activity;
	final EditText text;

	MoneySureListener(MyStudyNoteActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		// The value is stored before validation, so a rejected value stays in how_much;
		// postFirstPaper uses it only once isInputMoney is true.
		activity.how_much = text.getText().toString();
		// Allows up to ten integer digits with no leading zero and at most two decimals: "12.5"
		// and "0.99" pass, while "012" and "1.234" fail.
		if (!activity.how_much.matches("^(([0-9]|([1-9][0-9]{0,9}))((\\.[0-9]{1,2})?))$")) {
			ToastUtil.show(activity.mContext, "请输入正确的金额格式!");
		} else {
			activity.builder.dismiss();
			activity.isInputMoney = true;
		}
	}
}
