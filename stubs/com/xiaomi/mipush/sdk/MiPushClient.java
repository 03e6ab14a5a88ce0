// Stand-in for the Xiaomi push SDK (not served by any registry): there is no push service, so
// registering, the alias and unregistering do nothing, and there are no push notifications to
// clear.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void clearNotification(Context context) {
    }
}
