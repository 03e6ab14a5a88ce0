/*
 * Receives the result of asking AccountManager for an SMS login code. State 1 shows a fixed
 * success toast, state 3 shows the message it was given, and any other state is ignored without
 * feedback.
 */
package com.quameto.ui.activitys.account;

import com.quameto.b.a.a.login.LoginListener;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

class LoginCodeCallback implements LoginListener {
    final LoginActivity activity;

   LoginCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginCompleted(int state, String message) {
        switch (state) {
            case 1:
                ToastUtil.show(activity, R.string.login_code_success);
                break;

            case 3:
                ToastUtil.show(activity, message);
                break;

            default:
                break;
        }
    }
}
