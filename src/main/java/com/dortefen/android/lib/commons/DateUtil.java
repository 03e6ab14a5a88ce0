package com.dortefen.android.lib.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with SimpleDateFormat patterns in the default time zone.
 */
public class DateUtil {

	/**
	 * Formats a time in milliseconds, for example format(t, "yyyy-MM-dd").
	 */
	public static String format(long millis, String pattern) {
		// A new formatter on each call, because SimpleDateFormat is not thread-safe. The default
		// locale decides month and day names.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}

	public static String getCurrentDate(String pattern) {
		return format(System.currentTimeMillis(), pattern);
	}

	/**
	 * Returns null when the text does not match the pattern.
	 */
	public static Date parse(String text, String pattern) {
		try {
			// Only a leading match is read; text after it is ignored.
			return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static int getCurrentYear() {
		// The year in the default time zone.
		return Calendar.getInstance().get(Calendar.YEAR);
	}
}
