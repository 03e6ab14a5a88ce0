package com.alnolin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alnolin.clientlog.LegoSendAndWriteService;

/**
 * 类PrefsUtil.java的实现描述：SharedPreferences读写工具类
 */
public class PrefsUtil {

    private static final String TAG = PrefsUtil.class.getSimpleName();

    private static String cachedString = null;

    private static String cachedDefault = "";

    /**
     * Save string in service.
     *
     * @param context the context
     * @param key the key
     * @param value the value
     */
    public static void saveStringInService(Context context, String key, String value) {
        // The value is handed to LegoSendAndWriteService through these extras. startService
        // returns at once, so the value is not stored when this method returns.
        Intent intent = new Intent(context, LegoSendAndWriteService.class);
        intent.putExtra("lego_service_key", key);
        intent.putExtra("lego_service_value", value);
        intent.putExtra("action_name", "lego_savestring");
        context.startService(intent);
    }

    /**
     * Save boolean.
     *
     * @param context the context
     * @param key the key
     * @param value the value
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        // Every method here uses the same "shared_name" file, so keys from all callers share one
        // namespace.
        SharedPreferences pref = context
                .getSharedPreferences("shared_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        // commit() writes to disk on the calling thread before returning, and its success flag is
        // ignored.
        editor.commit();
    }

    /**
     * Gets the boolean.
     *
     * @param context the context
     * @param key the key
     * @return the boolean
     */
    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences pref = context
                .getSharedPreferences("shared_name", Context.MODE_PRIVATE);
        // A key that was never stored reads as false.
        return pref.getBoolean(key, false);
    }

    /**
     * Save string.
     *
     * @param context the context
     * @param key the key
     * @param value the value
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences pref = context
                .getSharedPreferences("shared_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Gets the string.
     *
     * @param context the context
     * @param key the key
     * @param defaultValue the default value
     * @return the string
     */
    public static String getString2(Context context, String key, String defaultValue) {
        SharedPreferences pref = context
                .getSharedPreferences("shared_name", Context.MODE_PRIVATE);
        // A missing key returns defaultValue. A key stored with a non-String type throws
        // ClassCastException.
        return pref.getString(key, defaultValue);
    }

}
