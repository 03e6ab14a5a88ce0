/*
 * Logs to logcat at debug, info and error levels. Each call is dropped unless LibConfig.enabled is
 * true at the moment of the call.
 */
package com.dortefen.android.lib.commons;

import android.util.Log;

/**
 * Logcat output of this library, written only while LibConfig.enabled is set.
 */
public class LogUtil {

	public static void debug(String tag, String msg) {
		if (LibConfig.enabled) {
			// String.valueOf makes a null message print as "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (LibConfig.enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		if (LibConfig.enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg, Throwable tr) {
		if (LibConfig.enabled) {
			// Log.e appends the Throwable's stack trace.
			Log.e(tag, String.valueOf(msg), tr);
		}
	}
}
