/*
 * Wraps logcat at three levels and passes each line to writeFile. writeFile appends the line to
 * lego/log.txt on external storage only while fileLogEnabled is set.
 */
package com.alnolin.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * 类Logger.java的实现描述：日志输出工具类。debug 只在 debugEnabled 时输出；fileLogEnabled
 * 时每条日志另写入外部存储的 lego/log.txt。
 */
public class Logger {

    public static boolean debugEnabled = true;

    public static boolean fileLogEnabled = false;

    public static void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    public static void debug(String tag, String msg, Throwable tr) {
        // Only debug is gated; warn and error always log.
        if (debugEnabled) {
            // String.valueOf makes a null message print as "null".
            Log.d(tag, String.valueOf(msg), tr);
            writeFile("D", tag, msg, tr);
        }
    }

    public static void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
        writeFile("W", tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
        writeFile("E", tag, msg, tr);
    }

    private static void writeFile(String level, String tag, String msg, Throwable tr) {
        if (!fileLogEnabled) {
            return;
        }
        // For example, a warning becomes "1234 W/lego_Foo: text", followed by the stack trace when
        // there is one.
        String line = System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg
                + (tr == null ? "" : " " + Log.getStackTraceString(tr)) + "\n";
        try {
            FileUtil.append(new File(Environment.getExternalStorageDirectory(), "lego/log.txt").getPath(), line);
        } catch (IOException e) {
            // Reported through Log, not warn, since warn would call writeFile again.
            Log.w(tag, "write log file failed", e);
        }
    }
}
