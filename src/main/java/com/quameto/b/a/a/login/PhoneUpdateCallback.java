package com.quameto.b.a.a.login;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

/**
 * Handles the result of a profile update; every result reaches the listener.
 */
class PhoneUpdateCallback implements ResponseCallback<ApiLoginUserInfo> {
    final PhoneLoginModel model;
    final LoginListener listener;

    PhoneUpdateCallback(PhoneLoginModel model, LoginListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    public void onError(VolleyError error) {
        // A toast is shown only for an error message exactly equal to "0x01". Every error,
        // including "null result", reaches the listener as state 3.
        if (error != null && error.getMessage() != null && error.getMessage().equals("0x01")) {
            ToastUtil.show(model.context, R.string.network_disable);
        }
        if (listener != null) {
            listener.loginCompleted(3, error != null ? error.getMessage() : null);
        }
    }

    @Override
    public void onSuccess(ApiLoginUserInfo data) {
        if (data == null) {
            onError(new VolleyError("null result"));
        } else {
            // Every code other than 0, 107 among them, is a refusal with the server's message.
            switch (data.getCode()) {
                case 0:
                    UserPrefs.saveLoginUser(model.context, data.getResult());
                    Log.i("PhoneModelImpl", " update success");
                    if (listener != null) {
                        // A null message is passed on success, so listeners must accept null.
                        listener.loginCompleted(1, null);
                    }
                    break;
                default:
                    if (listener != null) {
                        listener.loginCompleted(3, data.getMsg());
                    }
                    break;
            }
        }
    }
}
