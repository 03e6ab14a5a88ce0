/*
 * Forwards request outcomes to the controller's listener. Success reports state 2 and then
 * delivers the data; both error forms log the cause and report state 3 with no data. The listener
 * is read at call time, so it must be set before a response arrives.
 */
package com.quameto.util;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.LogUtil;

class NetworkCallback implements ResponseCallback {

    final NetworkController controller;

    NetworkCallback(NetworkController networkController) {
        this.controller = networkController;
    }

    @Override
    public void finishUpdate(Object object) {

        controller.listener.onStateChange(2);

        controller.listener.onReceiveData(object);
    }

    @Override
    public void onError(VolleyError error) {
        LogUtil.debug("NetWorkController", "E:error = " + error);

        controller.listener.onStateChange(3);

    }

    @Override
    public void onError(String errorCode) {
        LogUtil.debug("NetWorkController", "E:code = " + errorCode);

        controller.listener.onStateChange(3);
    }
}
