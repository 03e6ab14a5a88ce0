/*
 * Holds the day, hour, minute and second text of a time display as an observable data binding
 * model. Each setter stores its value and then notifies only its own property, so only views bound
 * to that field refresh.
 */
package com.quameto.mvp.model.bean;

import android.databinding.BaseObservable;

// the numbers passed to notifyPropertyChanged are data binding property ids
public class TimeShow extends BaseObservable {
	private String day;
	private String hour;
	private String minute;
	private String second;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
		notifyPropertyChanged(6);
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
		notifyPropertyChanged(9);
	}

	public String getMinute() {
		return minute;
	}

	public void setMinute(String minute) {
		this.minute = minute;
		notifyPropertyChanged(13);
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
		notifyPropertyChanged(16);
	}
}
