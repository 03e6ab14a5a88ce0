/*
 * Closes the alarm dialog's window when its cancel button is clicked, without scheduling anything.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class AlarmCancelListener implements View.OnClickListener {

	final AlarmClockDialog owner;

	AlarmCancelListener(AlarmClockDialog alarmclockdialog) {
		owner = alarmclockdialog;
	}

	public void onClick(View view) {
		owner.dialog.dismiss();
	}

}
