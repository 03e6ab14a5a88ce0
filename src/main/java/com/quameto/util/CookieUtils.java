/*
 * Writes one key=value cookie for url through CookieManager and syncs before and after.
 * createInstance must run before CookieSyncManager.getInstance, which otherwise throws.
 */
package com.quameto.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieUtils {
    public static void setCookie2(Context context, String url, String domain, String keyValue, String value) {
        CookieSyncManager.createInstance(context).sync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, keyValue + "=" + value);
        CookieSyncManager.getInstance().sync();
    }
}
