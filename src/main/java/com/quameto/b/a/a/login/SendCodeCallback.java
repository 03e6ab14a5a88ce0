/*
 * Maps the reply to a verification-code request onto the listener. Code 0 gives state 1 and code
 * 105 gives state 3, both with the server message.
 */
package com.quameto.b.a.a.login;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.network.ResponseCallback;

class SendCodeCallback implements ResponseCallback<ApiBase> {
    final PhoneLoginModel model;
    final LoginListener listener;

    SendCodeCallback(PhoneLoginModel model, LoginListener listener) {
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
        if (data == null) {
            onError(new VolleyError("null result"));
        } else {
            if (listener != null) {
                // Other codes match no case and the listener is not called. A network error or a
                // null body gives state 3 through onError.
                switch (data.getCode()) {
                    case 0:
                        listener.loginCompleted(1, data.getMsg());
                        break;
                    case 105:
                        listener.loginCompleted(3, data.getMsg());
                        break;
                }
            }
        }
    }
}
