/*
 * Posted task that shows the page's share button by calling the activity's jsShowShare.
 */
package com.quameto.ui.activitys;

class ShareButtonSetup implements Runnable {
    final JsCallThread thread;

    ShareButtonSetup(JsCallThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.jsInterface.activity.jsShowShare();
    }
}
