/*
 * Reacts only to result code 3, by showing the returned message as a toast. Success and all other
 * codes produce nothing, so the caller gets no confirmation.
 */
package com.quameto.util;

import android.content.Context;

import com.quameto.b.a.a.login.LoginListener;
import com.dortefen.android.lib.commons.ToastUtil;

final class LoginToastCallback implements LoginListener {
    final Context context;

    LoginToastCallback(Context context2) {
        this.context = context2;
    }

    @Override
    public void loginCompleted(int i, String str) {
        switch (i) {
            case 3:
                ToastUtil.show(this.context, str);
                return;
            default:
                return;
        }
    }
}
