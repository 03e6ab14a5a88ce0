/*
 * Handles the reply to a phone-number login sent by PhoneLoginModel.sendPhoneLogin. A code-0 reply
 * is saved to UserPrefs as the logged-in user. With a result it reports state 1 and notifies the
 * account manager with 1; without a result it reports state 2 and the account manager hears
 * nothing. Any other code shows the server message as a toast and reports state 3.
 */
package com.quameto.b.a.a.login;

import com.android.volley.VolleyError;
import com.quameto.bean.login.ApiLoginUserInfo;
import com.quameto.dao.database.UserPrefs;
import com.quameto.kmer.R;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class PhoneLoginCallback implements ResponseCallback<ApiLoginUserInfo> {
    final PhoneLoginModel model;
    final LoginListener listener;

    PhoneLoginCallback(PhoneLoginModel model, LoginListener listener) {
        this.model = model;
        this.listener = listener;
    }

    /**
     * Errors, including the "null result" passed from onSuccess, are reported to the listener as
     * state 3.
     */
    @Override
    public void onError(VolleyError error) {
        if (listener != null) {
            listener.loginCompleted(3, error != null ? error.getMessage() : null);
        }
    }

    @Override
    public void onSuccess(ApiLoginUserInfo data) {
        if (data == null) {
            onError(new VolleyError("null result"));
        } else {
            // The user is saved before the listener and account manager are told, so anything they
            // read from UserPrefs already holds the new user.
            if (data.getCode() == 0 && data.getResult() != null) {
                UserPrefs.saveLoginUser(model.context, data.getResult());
                if (listener != null) {
                    listener.loginCompleted(1, data.getMsg());
                }
                if (model.loginCallback != null) {
                    model.loginCallback.notifyListeners(1);
                }
            } else if (data.getCode() == 0) {
                // Code 0 with a null result still calls saveLoginUser, passing null as the user.
                UserPrefs.saveLoginUser(model.context, data.getResult());
                if (listener != null) {
                    listener.loginCompleted(2, data.getMsg());
                }
            } else {
                ToastUtil.show(model.context, data.getMsg());
                if (listener != null) {
                    String reason = data.getMsg();
                    // For codes 103 and 102 the listener receives the login_sms_worng or
                    // login_code_error resource string instead of the server message. The toast
                    // above still shows the server message.
                    if (data.getCode() == 103) {
                        reason = model.context.getString(R.string.login_sms_worng);
                    } else if (data.getCode() == 102) {
                        reason = model.context.getString(R.string.login_code_error);

                    }
                    listener.loginCompleted(3, reason);
                }
            }
        }
    }
}
