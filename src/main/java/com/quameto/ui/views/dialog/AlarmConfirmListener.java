/*
 * Turns the two wheel selections into an alarm. It dismisses the dialog, reads the chosen labels
 * and writes them into the shared Calendar. It then schedules the alarm for that time and stores
 * the same time in user preferences before passing the click on.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.AppUtils;

import java.util.Calendar;
import java.util.List;

class AlarmConfirmListener implements View.OnClickListener {
	final AlarmClockDialog owner;

	final List hours;

	final List minutes;

	final Calendar calendar;

	final View.OnClickListener confirmListener;

	AlarmConfirmListener(AlarmClockDialog alarmclockdialog, List list, List list1, Calendar calendar, View.OnClickListener onclicklistener) {
		owner = alarmclockdialog;
		hours = list;
		minutes = list1;
		this.calendar = calendar;
		confirmListener = onclicklistener;
	}

	public void onClick(View v) {
		// dialog is set only by show(), so a click before any show does nothing.
		if (owner.dialog != null) {
			owner.dialog.dismiss();
			// getSelectedItem serves as an index into the label lists built by AlarmClockDialog.
			String h = (String) hours.get(owner.hourLoop.getSelectedItem());
			String m = (String) minutes.get(owner.minuteLoop.getSelectedItem());
			// hour of day and minute from the pickers, seconds and milliseconds cleared
			calendar.set(11, Integer.valueOf(h).intValue());
			calendar.set(12, Integer.valueOf(m).intValue());
			calendar.set(13, 0);
			calendar.set(14, 0);
			AppUtils.scheduleAlarm(owner.context, calendar.getTimeInMillis(), 100);
			UserPrefs.setCoinAlarmTime(calendar.getTimeInMillis());
			if (confirmListener != null)
				confirmListener.onClick(v);
		}
	}
}
