/*
 * Sends a second request after each submit, to the "newcar/save" tail URL, with parameters built
 * by DriveAndPriceParams from this thread. It passes a null callback, so the response is not
 * handled here.
 */
package com.quameto.ui.activitys.driveandprice;

import com.quameto.b.request2.BaseRequest;

class SubmitThread extends Thread {
    final FreeDriveAndLowPrice activity;
    final String userName;
    final String phone;

    SubmitThread(FreeDriveAndLowPrice freeDriveAndLowPrice, String name, String p) {
        activity = freeDriveAndLowPrice;
        userName = name;
        phone = p;
    }

    @Override
    public void run() {
        BaseRequest paramSignedRequest = new DriveAndPriceParams(this);
        paramSignedRequest.setTailUrl("newcar/save");
        new ApiBaseTask(this, activity.mContext).request(paramSignedRequest, null);
    }
}
