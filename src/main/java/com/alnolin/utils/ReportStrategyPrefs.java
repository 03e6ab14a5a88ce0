/*
 * Reads and writes one boolean preference through PrefsUtil under the key "lego_report_strategy".
 */
package com.alnolin.utils;

import android.content.Context;

/**
 * 类ReportStrategyPrefs.java的实现描述：日志上报策略开关的存取：开启时下一次上报后不再定时上报
 */
public class ReportStrategyPrefs {

    public static boolean isEnabled(Context context) {
        return PrefsUtil.getBoolean2(context, "lego_report_strategy");
    }

    /**
     * Must use the same key as isEnabled.
     */
    public static void setEnabled(Context context, boolean enabled) {
        PrefsUtil.saveBoolean(context, "lego_report_strategy", enabled);
    }
}
