/*
 * Runs a one-time start-up sequence under a class-level lock. The first call with a non-null
 * context and app ID stores the application context, copies the optional c settings into the
 * object returned by am.a, and wires that object to the others it creates; later calls return at
 * once. Version, channel and device ID are cut to 100 characters. A positive delay from c.c is
 * passed to the object from f.a, otherwise its e() is called. Then be.a(...).a() is called with
 * the config's callback, and a receiver is registered for connectivity changes.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.common.strategy.BuglyBroadcastRecevier;
import com.tencent.bugly.crashreport.common.strategy.f;
import com.tencent.bugly.proguard.aj;
import com.tencent.bugly.proguard.am;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.aw;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.az;
import com.tencent.bugly.proguard.be;

/**
 * CrashReport初始化类.
 */
public class a_2 {

    /**
     * Set before the later steps run, so if one of them throws, every later call still returns
     * early.
     */
    private static Context a;

    public static synchronized void a(Context appContext, String crashReportAppID, boolean isDebug,
                                      c config) {
        if (a_2.a != null) {
            ay.b("already inited ! nothing to do !");
            return;
        }

        ay.a("crash report start to init!");

        if (appContext == null) {
            // Both null checks come before a is set, so a call that fails here can be retried.
            throw new d("init arg 'appContext' should not be null!");
        }

        if (crashReportAppID == null) {
            throw new d("init arg 'crashReportAppID' should not be null!");
        }

        // Only the application context is kept in this static field, not the context that was
        // passed in.
        appContext = appContext.getApplicationContext();

        a_2.a = appContext;

        // 判断是否开启logcat输出
        if (isDebug) {
            ay.a(new az());
            ay.b("'isDebug' is true , so running in debug model , close it when you release!");
        }

        final am metaData = am.a(appContext);

        metaData.a(crashReportAppID);
        ay.a("setted APPID:%s", crashReportAppID);

        if (config != null) {
            final String appVersion = config.a;
            if (!TextUtils.isEmpty(appVersion)) {
                String subAppVersion = appVersion;
                // Example: a 130-character version is cut to its first 100 characters before
                // metaData.b, while the ay.a call after it still receives the full config.a.
                if (subAppVersion.length() > 100) {
                    subAppVersion = appVersion.substring(0, 100);
                    ay.b("appVersion %s length is over limit %d substring to %s",
                            appVersion, 100, subAppVersion);
                }
                metaData.b(subAppVersion);
                ay.a("setted APPVERSION:%s", config.a);

            }

            final String appChannel = config.b;
            String subAppChannel = appChannel;
            // An empty or null channel is skipped entirely; a longer one is cut to 100 characters
            // like the version.
            if (!TextUtils.isEmpty(appChannel)) {
                if (appChannel.length() > 100) {
                    subAppChannel = appChannel.substring(0, 100);
                    ay.b("appChannel %s length is over limit %d substring to %s",
                            appChannel, 100, subAppChannel);
                }
                metaData.e(subAppChannel);
                ay.a("setted APPCHANNEL:%s", config.b);
            }

            final String soPath = config.d;
            if (!TextUtils.isEmpty(soPath)) {
                metaData.f(soPath);
                ay.a("setted libBugly.so file path :%s", soPath);
            }

            final String mDeviceId = config.e;
            // The device ID is checked only for null, so an empty string still reaches metaData.c,
            // unlike version and channel, which skip empty values.
            if (mDeviceId != null) {
                String subDeviceId = mDeviceId;
                if (mDeviceId.length() > 100) {
                    subDeviceId = mDeviceId.substring(0, 100);
                    ay.b("deviceId %s length is over limit %d substring to %s",
                            subAppChannel, 100, subDeviceId);
                }
                metaData.c(subDeviceId);
                ay.a("setted deviceId :%s", subDeviceId);
            }
        }

        final aw executor = aw.a();
        final aj deviceInfoProvider = aj.a(appContext);
        final aq crashDataManager = aq.a(appContext, executor, metaData, deviceInfoProvider);
        final f strategyManager = f.a(appContext, metaData,
                new com.tencent.bugly.crashreport.common.strategy.b_2(),
                aj.a(appContext), crashDataManager,
                executor);

        // A positive c.c is passed on; zero, which c's constructor sets by default, or a negative
        // value takes the e() branch.
        if (config != null && config.c > 0) {
            strategyManager.a(config.c);
            ay.a("setted APP_REPORT_DELAY %d", config.c);
        } else {
            strategyManager.e();
        }

        b_2 callback = null;

        // callback stays null when there is no config or when its a() returns null.
        if (config != null && config.a() != null) {
            callback = config.a();
            ay.a("setted CrashHanldeCallback");
        }

        be
                .a(appContext, deviceInfoProvider, strategyManager, crashDataManager, metaData, executor, isDebug,
                        callback).a();

        // 注册广播接收器
        final BuglyBroadcastRecevier strategyRecevier = BuglyBroadcastRecevier.a();
        strategyRecevier.a("android.net.conn.CONNECTIVITY_CHANGE");
        // A failure to register the receiver is caught and reported through ay.b instead of being
        // thrown, so the method still reaches its final step.
        try {
            strategyRecevier.a(appContext);
        } catch (Throwable th) {
            ay
                    .b("receiver registed fail %s", th.getClass().getName() + ":" + th.getMessage());
        }

        ay.a("crash report inited!");

    }

}
