/*
 * Handles the reply to a new-password request. Code 0 saves the returned user to UserPrefs and
 * gives state 1. Codes 109, 110 and 111 give state 3 with the server message, and a network error
 * or a null body gives state 3 through onError.
 */
package com.quameto.b.a.a.login;

import com.android.volley.VolleyError;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;

class SetPasswordCallback implements ResponseCallback<ApiLoginUserInfo> {
    final PhoneLoginModel model;
    final LoginListener listener;

    SetPasswordCallback(PhoneLoginModel model, LoginListener listener) {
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
        } else {
            // The whole switch, the save on code 0 included, runs only when a listener is set.
            // With a null listener, the returned user is not stored.
            if (listener != null) {
                switch (data.getCode()) {
                    case 0:
                        UserPrefs.saveLoginUser(model.context, data.getResult());
                        listener.loginCompleted(1, data.getMsg());
                        break;
                    case 109:
                    case 110:
                    case 111:
                        listener.loginCompleted(3, data.getMsg());
                        break;
                }
            }

        }
    }
}
