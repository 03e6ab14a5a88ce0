// Stand-in for Umeng social's log helper (not served by any registry): hands on to Android's Log.
package com.umeng.socialize.utils;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
