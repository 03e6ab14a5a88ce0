/*
 * Turns an account request's result code into a UI reaction. Code 1 calls the listener's
 * onLoginSuccess, code 3 shows the returned message as a toast, and every other code is ignored,
 * so the listener hears only about success.
 */
package com.quameto.util;

import android.content.Context;

import com.quameto.ui.fragment.login.LoginCallback;
import com.quameto.b.a.a.login.LoginListener;
import com.dortefen.android.lib.commons.ToastUtil;

final class LoginDialogCallback implements LoginListener {
    final Context context;
    final LoginCallback listener;

    LoginDialogCallback(LoginCallback loginCallback, Context context2) {
        this.listener = loginCallback;
        this.context = context2;
    }

    @Override
    public void loginCompleted(int i, String str) {
        switch (i) {
            case 1:
                this.listener.onLoginSuccess();
                return;
            case 3:
                ToastUtil.show(this.context, str);
                return;
            default:
                return;
        }
    }
}
