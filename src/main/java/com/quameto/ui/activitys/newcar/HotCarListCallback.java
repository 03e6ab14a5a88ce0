/*
 * Receives the hot-car list result and passes the parsed HotCarType to the activity's
 * handlerResult.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.bean.newcar.HotCarType;
import com.quameto.b.request.ResponseCallback;

class HotCarListCallback implements ResponseCallback {
    final CarDetailListActivity activity;

    HotCarListCallback(CarDetailListActivity activity) {
        this.activity = activity;
    }

    public void dispatchResult(HotCarType hotCarType) {
        this.activity.handlerResult(hotCarType);
    }

    @Override
    public void finishUpdate(Object model) {
        dispatchResult((HotCarType) model);
    }

    /**
     * Both error handlers are empty, so a failed request leaves the screen as it was and shows no
     * message.
     */
    @Override
    public void onError(com.android.volley.VolleyError error) {

    }

    @Override
    public void onError(String message) {

    }
}
