package com.quameto.common;

import com.quameto.App;
import com.quameto.util.AppUtils;

/**
 * What a page shares: title, text, the address of its page on the server and the analytics event
 * counted for the share.
 */
public enum ShareContent {
    /**
     * The path is relative, and getUrl turns it into a full address. eventName is the name the
     * share is counted under in analytics.
     */
    baoxian("车险投保", "在线投保车险，报价清楚，理赔省心。", "insurance/share", "CarInsurance_share");

    private final String title;
    private final String content;
    private final String path;
    private final String eventName;

    ShareContent(String title, String content, String path, String eventName) {
        this.title = title;
        this.content = content;
        this.path = path;
        this.eventName = eventName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * Built on each call from the path and the app instance, so it is not fixed when the enum is
     * loaded.
     */
    public String getUrl() {
        return AppUtils.buildApiUrl(path, App.getInstance());
    }

    public String getEventName() {
        return eventName;
    }
}
