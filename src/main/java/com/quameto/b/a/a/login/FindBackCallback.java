/*
 * Maps the reply to a password-recovery request onto the listener. Code 0 gives state 1 with the
 * server message, and any other code or a network error gives state 3.
 */
package com.quameto.b.a.a.login;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.network.ResponseCallback;

class FindBackCallback implements ResponseCallback<ApiBase> {
    final PhoneLoginModel model;
    final LoginListener listener;

    FindBackCallback(PhoneLoginModel model, LoginListener listener) {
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
    public void onSuccess(ApiBase data) {
        // A null body is rerouted to onError, so it reaches the listener as state 3 with the
        // message "null result".
        if (data == null) {
            onError(new VolleyError("null result"));
        } else {
            if (listener != null) {
                if (data.getCode() == 0) {
                    listener.loginCompleted(1, data.getMsg());
                } else {
                    String message = data.getMsg();
                    listener.loginCompleted(3, message);
                }
            }
        }

    }
}
