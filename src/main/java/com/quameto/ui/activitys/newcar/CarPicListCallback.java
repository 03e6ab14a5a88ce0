/*
 * Receives the result of a picture-list request and passes the parsed CarPicList to the activity's
 * handResult. On either kind of error it ends the grid's pull-to-refresh state and shows a toast.
 */
package com.quameto.ui.activitys.newcar;

import com.quameto.bean.newcar.CarPicList;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class CarPicListCallback implements ResponseCallback {
    final CarPicListActivity activity;

    CarPicListCallback(CarPicListActivity activity) {
        this.activity = activity;
    }

    public void dispatchResult(CarPicList carPicList) {
        this.activity.handResult(carPicList);
    }

    @Override
    public void finishUpdate(Object model) {
        dispatchResult((CarPicList) model);
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // The refresh indicator is stopped first, so it stops even when no toast follows.
        this.activity.grid_pics.onRefreshComplete();
        // Only a Volley error whose message is exactly "0x01" shows the network-unavailable toast;
        // any other Volley error only stops the refresh.
        if ("0x01".equals(error.getMessage()))
            ToastUtil.show(this.activity.mContext, "当前网络不可用，请您设置网络连接");
    }

    @Override
    public void onError(String message) {
        this.activity.grid_pics.onRefreshComplete();
        ToastUtil.show(this.activity.mContext, message);
    }
}
