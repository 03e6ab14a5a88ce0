/*
 * Handles one message from the page's script on its own thread: the message is parsed into a bean
 * and dispatched by its type. Actions are routed directly, while share info is stored on the
 * activity and the view work it needs is posted to the activity's handler.
 */
package com.quameto.ui.activitys;

import com.quameto.bean.Action;
import com.quameto.bean.JsBeanParser;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.bean.video.WebToNativeShareInfo;
import com.quameto.util.ActionRouter;

class JsCallThread extends Thread {
    final String msg;
    final WebViewJsInterface jsInterface;

    JsCallThread(WebViewJsInterface jsInterface, String msg) {
        this.jsInterface = jsInterface;
        this.msg = msg;
    }

    @Override
    public void run() {
        Object obj = new JsBeanParser().parse(this.msg);
        if (obj instanceof Action) {
            Action bean = (Action) obj;
            ActionRouter.openAction(this.jsInterface.activity, bean);
        } else if (obj instanceof JsShareInfo) {
            this.jsInterface.activity.mInfo = (JsShareInfo) obj;
            // The share button is shown only when the page sets showShareButton to 1.
            if (this.jsInterface.activity.mInfo.showShareButton == 1) {
                this.jsInterface.activity.mHandler.post(new ShareButtonSetup(this));
            }
        } else if (obj instanceof WebToNativeShareInfo) {
            this.jsInterface.activity.mHandler.post(new ShareRunnable(this, obj));
        }
    }
}
