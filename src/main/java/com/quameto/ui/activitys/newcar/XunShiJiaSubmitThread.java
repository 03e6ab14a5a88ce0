/*
 * Worker thread that builds the test-drive form parameters and sends them to the "newcar/save"
 * endpoint. Calling start() runs it apart from the caller's thread.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.b.request2.BaseRequest;

class XunShiJiaSubmitThread extends Thread {
    final XunShiJiaActivity activity;
    final String name;
    final String phone;

    XunShiJiaSubmitThread(XunShiJiaActivity activity, String name,
            String phone) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
    }

    @Override
    public void run() {
        BaseRequest submitParams = new XunShiJiaSubmitParams(this);
        // The tail URL must be set before request is called, because the request is sent in the
        // next statement.
        submitParams.setTailUrl("newcar/save");
        new XunShiJiaSubmitRequest(this, this.activity.mContext).request(submitParams,
                null);
    }
}
