/*
 * Front door for client event logging. The logEvent helpers turn a page type, an action type and a
 * parameter map into a Bundle, which LegoLogSender queues for writing. The other static helpers
 * start LegoReportStrategyService with an integer "state" extra: 11 re-arms the alarm now, 12
 * cancels it, 13 sets the strategy flag and sends, 14 sends, 15 arms a delayed alarm and 16
 * cancels the alarm and sends. The singleton keeps a Context and writes client details to
 * preferences, which the log writer and uploader read back later.
 */
package com.alnolin.clientlog;

import android.content.Context;
import android.content.Intent;

import com.alnolin.utils.LogTags;
import com.alnolin.utils.Logger;
import com.alnolin.utils.PrefsUtil;
import com.alnolin.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class LegoLogManager {
    private static final String TAG = LogTags.makeTag(LegoLogManager.class);
    /**
     * Built lazily by getInstance; the Context given on the first call is kept for every later
     * call.
     */
    private static LegoLogManager instance;
    private Context context;

    private LegoLogManager(Context context) {
        this.context = context;
        // The app's data directory is written to preferences once, when the singleton is first
        // built.
        PrefsUtil.saveString(this.context, "lego_data_dir", context.getApplicationInfo().dataDir);
    }

    public static LegoLogManager getInstance(Context context) {
        // Double-checked lock: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (LegoLogManager.class) {
                if (instance == null)
                    instance = new LegoLogManager(context);
            }
        }
        return instance;
    }

    /**
     * The strategy service cancels the alarm and re-arms it to fire now; a source of 23 or 25 also
     * clears the strategy flag first.
     */
    public static void startSendForSource(Context context, int source) {
        Intent intent = new Intent(context, LegoReportStrategyService.class);
        intent.putExtra("state", 11);
        intent.putExtra("source", source);
        context.startService(intent);
    }

    public static void logEvent(Context context, String pageType, String actionType) {
        logEventParam(context, pageType, actionType, null, null);
    }

    /**
     * A null map is replaced with a new one, but a non-null map is changed in place. "param" is
     * put even when it is null, so logEvent sends a map holding only "param" mapped to null.
     */
    public static void logEventParam(Context context, String pageType, String actionType, String param, HashMap<String, String> params) {
        if (params == null)
            params = new HashMap<String, String>();
        params.put("param", param);
        logEventMap(context, pageType, actionType, params);
    }

    public static void logEventMap(Context context, String pageType, String actionType, Map<String, String> params) {
        logEventMapAndSend(context, pageType, actionType, params, false);
    }

    /**
     * isOpenClient picks the file the entry is later appended to: openclient.txt when true,
     * marking.txt when false.
     */
    public static void logEventMapAndSend(Context context, String pageType, String actionType, Map<String, String> params, boolean isOpenClient) {
        LegoLogSender.startWriteBundle(context, LegoLogSender.buildBundle(context, StringUtil.sanitize(pageType), StringUtil.sanitize(actionType), StringUtil.joinMap(params)), isOpenClient);
    }

    /**
     * Only cancels the alarm; no send follows this state.
     */
    public static void cancelAlarmObserv(Context context) {
        Logger.debug(TAG, "**ActionLogObservService cancelAlarmObserv()");
        Intent intent = new Intent(context, LegoReportStrategyService.class);
        intent.putExtra("state", 12);
        context.startService(intent);
    }

    /**
     * The flag set here makes the next onSend clear it instead of re-arming the delayed alarm, so
     * the alarm loop stops after this send.
     */
    public static void startForceSendAndCancelObserv(Context context) {
        Logger.debug(TAG, "**ActionLogObservService startForceSendAndCanelAlarmObserv()");
        Intent intent = new Intent(context, LegoReportStrategyService.class);
        intent.putExtra("state", 13);
        context.startService(intent);
    }

    /**
     * The service cancels the alarm through a further state-12 intent, then starts the send
     * process.
     */
    public static void forceSend(Context context) {
        Intent intent = new Intent(context, LegoReportStrategyService.class);
        intent.putExtra("state", 16);
        context.startService(intent);
    }

    /**
     * Goes straight to the send process without touching the alarm; LegoRecevier calls this on
     * each alarm broadcast.
     */
    public static void triggerSend(Context context) {
        Intent intent = new Intent(context, LegoReportStrategyService.class);
        intent.putExtra("state", 14);
        context.startService(intent);
    }

    /**
     * Arms the repeating alarm with its first trigger 10 seconds from now, without cancelling an
     * existing one first.
     */
    public static void startDelayObserv(Context context) {
        Logger.debug(TAG, "**ActionLogObservService startDelayActionLogObserv()");
        Intent intent = new Intent(context, LegoReportStrategyService.class);
        intent.putExtra("state", 15);
        context.startService(intent);
    }

    /**
     * City and category are read by writeLogEntry for each new entry, and latitude and longitude
     * by the uploader for each request.
     */
    public void setLocation(String latitude, String longitude, String cityId, String cateId) {
        PrefsUtil.saveString(this.context, "lego_cityid", cityId);
        PrefsUtil.saveString(this.context, "lego_lat", latitude);
        PrefsUtil.saveString(this.context, "lego_lon", longitude);
        PrefsUtil.saveString(this.context, "lego_cateid", cateId);
    }

    /**
     * Stores every client field, then makes three requests in this order: queue a
     * "start"/"connect" entry for the open-client file, force a send, and re-arm the alarm to fire
     * now.
     */
    public void setClientInfo(String appId, String devId, String productorId, String channelId, String version, String latitude, String longitude, String cityId, String cateId) {
        PrefsUtil.saveString(this.context, "lego_appid", appId);
        PrefsUtil.saveString(this.context, "lego_devid", devId);
        PrefsUtil.saveString(this.context, "lego_productorid", productorId);
        PrefsUtil.saveString(this.context, "lego_channelid", channelId);
        PrefsUtil.saveString(this.context, "lego_version", version);
        PrefsUtil.saveString(this.context, "lego_lat", latitude);
        PrefsUtil.saveString(this.context, "lego_lon", longitude);
        PrefsUtil.saveString(this.context, "lego_cityid", cityId);
        PrefsUtil.saveString(this.context, "lego_cateid", cateId);
        logEventMapAndSend(this.context, "start", "connect", null, true);
        forceSend(this.context);
        startSendForSource(this.context, -1);
    }
}
