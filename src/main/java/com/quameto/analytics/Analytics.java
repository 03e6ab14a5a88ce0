package com.quameto.analytics;

import com.quameto.App;
import com.quameto.business.StatisticsHelper;

import java.util.HashMap;

/**
 * Counts user actions with the analytics SDK (through StatisticsHelper), without a Context at
 * hand. A page and action become the event id "page_action"; labels go along as "label".
 */
public class Analytics {

    public static void onEvent(String eventId) {
        StatisticsHelper.onEvent(App.getInstance(), eventId);
    }

    public static void onEvent(String page, String action, String... labels) {
        // Without labels, the plain event is sent. ("home", "click", "a", "b") sends "home_click"
        // with the label "a,b".
        if (labels.length == 0) {
            onEvent(page + "_" + action);
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("label", android.text.TextUtils.join(",", labels));
            StatisticsHelper.onEventWithMap(App.getInstance(), page + "_" + action, map);
        }
    }
}
