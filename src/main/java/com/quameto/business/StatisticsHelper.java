/*
 * Reports analytics events to Umeng's MobclickAgent and, when asked, to LegoLogManager as well.
 * Every public method ends in a MobclickAgent.onEvent call, either directly or through logEvent or
 * onEventWithMap.
 */
package com.quameto.business;

import android.content.Context;

import com.quameto.App;
import com.alnolin.clientlog.LegoLogManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatisticsHelper {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventWithLog(Context context, String className, String name) {
        // Ignores the given context in favour of App.getInstance() and always logs to the server
        // too; the Umeng event id is name alone.
        logEvent(App.getInstance(), className, name, true);
    }

    public static void onEventWithParams(Context context, String className, String name, Map<String, String> params) {
        LegoLogManager.logEventMap(context, className, name, params);
        // The cast requires params to be a HashMap, or a ClassCastException is thrown. The event
        // id joins className and name with nothing between them, so "Home" and "Open" give
        // "HomeOpen".
        onEventWithMap(context, className + "" + name, (HashMap<String, String>) params);
    }

    /**
     * key is used only for the server log; the Umeng event id is value.
     */
    public static void logEvent(Context context, String key, String value, boolean serverToo) {
        if (serverToo) {
            LegoLogManager.logEvent(context, key, value);
        }
        onEvent(context, value);
    }

    public static void onEventWithMap(Context context, String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void logEventFor(Object object, String value, boolean serverToo) {
        // Uses the object's simple class name as the key, so an instance of MainActivity logs
        // under the key "MainActivity".
        logEvent(App.getInstance(), object.getClass().getSimpleName(), value, serverToo);
    }
}
