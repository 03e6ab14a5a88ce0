/*
 * Text watcher tied to one submit button, which recomputes that button's enabled state after every
 * edit of the captcha input.
 */
package com.quameto.ui.activitys.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * Enables the captcha dialog's submit button only while the input holds text.
 */
class SqliteUpdateTask implements TextWatcher {
    final LoginActivity activity;
    final Button submit;

    SqliteUpdateTask(LoginActivity activity, Button submit) {
        this.activity = activity;
        this.submit = submit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming keeps the button disabled for input made only of spaces: "  " trims to length
        // 0, while " a " trims to length 1 and enables the button.
        submit.setEnabled(s.toString().trim().length() > 0);
    }
}
