package com.dortefen.android.lib.commons;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts Bugly crash reporting; Bugly reads its app id from the manifest meta-data BUGLY_APPID.
 */
public class MCrashInit {

	public static void initBugly(Context context) {
		// The application context, so Bugly holds no activity.
		CrashReport.initCrashReport(context.getApplicationContext());
	}
}
