/*
 * Sets up the crash-report SDK as a side effect of construction. The constructor keeps the
 * application context and reads the installed package's version name. It puts that version into a
 * user strategy, then starts crash reporting with AppConfig's enabled flag.
 */
package com.quameto.startup;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quameto.util.AppConfig;
import com.tencent.bugly.crashreport.CrashReport;

public class BuglyInitializer {

    private final Context context;

    /**
     * Package-private; constructing an instance is what triggers the SDK setup, and each
     * construction runs it again.
     */
    BuglyInitializer(Application application) {
        this.context = application;
        initBugly();
    }

    private void initBugly() {
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String packageName = context.getPackageName();
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppVersion(packageInfo.versionName);
        CrashReport.initCrashReport(context, "", AppConfig.enabledFlag, strategy);
    }
}
