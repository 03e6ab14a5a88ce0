package com.quameto.b.a.a.login;

import com.android.volley.VolleyError;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.network.ResponseCallback;

/**
 * Treats any response with a result as success. A network error is passed to the login listener as
 * status 3 with its message.
 */
class QqOauthCallback implements ResponseCallback<ApiLoginUserInfo> {
    final QqLoginModel model;

    QqOauthCallback(QqLoginModel model) {
        this.model = model;
    }

    @Override
    public void onError(VolleyError error) {
        if (model.loginListener != null) {
            model.loginListener.loginCompleted(3, error != null ? error.getMessage() : null);
        }
    }

    @Override
    public void onSuccess(ApiLoginUserInfo data) {
        model.saveFlag("HomeActivity_qq_Login", false);
        // A response without a result is not stored or reported as a login.
        if (data == null || data.getResult() == null) {
            return;
        }
        UserPrefs.saveLoginUser(model.context, data.getResult());
        if (model.loginCallback != null) {
            model.loginCallback.notifyListeners(1);
        }

        if (model.loginListener != null) {
            model.loginListener.loginCompleted(1, "");
        }
    }
}
