/*
 * Posted task that opens the share menu with the title, picture URL, content and URL of a page's
 * share request; the bean must be a WebToNativeShareInfo or the cast fails.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.video.WebToNativeShareInfo;
import com.quameto.util.ShareUtils;

class ShareRunnable implements Runnable {
    final Object bean;
    final JsCallThread thread;

    ShareRunnable(JsCallThread thread, Object obj) {
        this.thread = thread;
        this.bean = obj;
    }

    @Override
    public void run() {
        WebToNativeShareInfo info = (WebToNativeShareInfo) this.bean;
        ShareUtils.showShareMenu(this.thread.jsInterface.activity, info.data.title, info.data.picurl, info.data.content, info.data.url);
    }
}
