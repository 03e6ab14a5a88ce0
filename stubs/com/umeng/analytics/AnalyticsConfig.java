// Stand-in for Umeng analytics (not served by any registry): nothing is reported, so the channel
// is not kept.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void setChannel(String channel) {
    }
}
