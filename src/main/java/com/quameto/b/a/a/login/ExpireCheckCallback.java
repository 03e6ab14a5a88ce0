/*
 * Handles the reply to the login-expiry check that PhoneLoginModel.checkLoginExpired sends and
 * turns response codes into listener states. Code 0 gives state 1. Code 113 first notifies the
 * account manager with 2 and then gives state 3.
 */
package com.quameto.b.a.a.login;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.network.ResponseCallback;

class ExpireCheckCallback implements ResponseCallback<ApiLoginUserInfo> {
    final PhoneLoginModel model;
    final LoginListener listener;

    ExpireCheckCallback(PhoneLoginModel model, LoginListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onError(VolleyError error) {
        // Network errors are only logged, and so is the null result routed here from onSuccess;
        // the listener hears nothing.
        Log.i("PhoneModelImpl", "NET ERROR");
    }

    @Override
    public void onSuccess(ApiLoginUserInfo data) {
        if (data == null) {
            onError(new VolleyError("null result"));
        } else {
            if (listener != null) {
                // Any code other than 0 or 113 falls through the switch without a listener call,
                // and with a null listener no code is acted on.
                switch (data.getCode()) {
                    case 0:
                        listener.loginCompleted(1, data.getMsg());
                        break;
                    case 113:
                        if (model.loginCallback != null) {
                            model.loginCallback.notifyListeners(2);
                        }
                        listener.loginCompleted(3, data.getMsg());
                        break;
                }
            }
        }
    }
}
