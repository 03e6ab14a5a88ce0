/*
 * Dismisses the notice dialog on OK; it expects show() to have created the dialog already.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class WrongAddedOkListener implements View.OnClickListener {
	final WrongAddedDialog owner;

	WrongAddedOkListener(WrongAddedDialog wrongaddeddialog) {
		owner = wrongaddeddialog;
	}

	public void onClick(View view) {
		owner.dialog.dismiss();
	}
}
