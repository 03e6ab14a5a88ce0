/*
 * Reads the installed package's versionCode from PackageManager, and returns 1000000 instead when
 * the lookup throws NameNotFoundException.
 */
package com.quameto.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    public static int getVersionCode(Context context) {
        int i = 1000000;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return i;
        }
    }
}
