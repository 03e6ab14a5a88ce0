/*
 * Handles a registration reply from either PhoneLoginModel.register overload. A non-null result is
 * saved as the logged-in user, and then the listener gets state 1 and the account manager is
 * notified with 1, whatever the code. A null result gives state 3 with the server message. A null
 * body or a network error gives state 3 through onError.
 */
package com.quameto.b.a.a.login;

import com.android.volley.VolleyError;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;

/**
 * Every response with a non-null result is treated as success.
 */
class RegisterCallback implements ResponseCallback<ApiLoginUserInfo> {
    final PhoneLoginModel model;
    final LoginListener listener;

    RegisterCallback(PhoneLoginModel model, LoginListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onError(VolleyError error) {
        if (listener != null) {
            listener.loginCompleted(3, error.getMessage());
        }
    }

    @Override
    public void onSuccess(ApiLoginUserInfo data) {
        if (data == null) {
            onError(new VolleyError("null result"));
        } else if (data.getResult() == null) {
            if (listener != null) {
                listener.loginCompleted(3, data.getMsg());
            }
        } else {
            // Only a non-null result is saved as the logged-in user.
            UserPrefs.saveLoginUser(model.context, data.getResult());
            if (listener != null) {
                listener.loginCompleted(1, data.getMsg());
            }
            if (model.loginCallback != null) {
                model.loginCallback.notifyListeners(1);
            }
        }
    }
}
