/*
 * Static logging wrappers over LogUtil; logWarn forwards to LogUtil.error without a throwable.
 */
package com.quameto.util;

import com.dortefen.android.lib.commons.LogUtil;

public class Logger {

    public static void logInfo(String label, String msg) {
        LogUtil.info(label, msg);
    }

    public static void logError(String label, String msg, Throwable tr) {
        LogUtil.error(label, msg, tr);
    }

    public static void logWarn(String label, String msg) {
        LogUtil.error(label, msg);
    }

    public static void logDebug(String label, String msg) {
        LogUtil.debug(label, msg);
    }
}
