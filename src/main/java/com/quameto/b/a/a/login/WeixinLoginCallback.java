/*
 * Handles the Weixin oauth login reply to WeixinLoginModel.sendLoginRequest and reports to the
 * listener and account manager kept on the model.
 */
package com.quameto.b.a.a.login;

import com.android.volley.VolleyError;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class WeixinLoginCallback implements ResponseCallback<ApiLoginUserInfo> {
    final WeixinLoginModel model;

    WeixinLoginCallback(WeixinLoginModel model) {
        this.model = model;
    }

    /**
     * A network error is passed to the login listener as status 3 with its message.
     */
    @Override
    public void onError(VolleyError error) {
        if (model.loginListener != null) {
            model.loginListener.loginCompleted(3, error != null ? error.getMessage() : null);
        }
    }

    @Override
    public void onSuccess(ApiLoginUserInfo data) {
        // Code 0 saves the result, gives the listener state 1 with an empty message and notifies
        // the account manager with 1. Any other code only shows the server message as a toast, and
        // the listener is not called.
        if (data.getCode() == 0) {
            UserPrefs.saveLoginUser(model.context, data.getResult());
            if (model.loginListener != null) {
                model.loginListener.loginCompleted(1, "");
            }

            if (model.loginCallback != null) {
                model.loginCallback.notifyListeners(1);
            }

        } else {
            ToastUtil.show(model.context, data.getMsg());
        }
    }
}
