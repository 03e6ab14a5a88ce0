package com.quameto.ui.activitys.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the phone and code fields: any change recomputes which login buttons are enabled.
 */
class RootViewPostTask implements TextWatcher {
    final LoginActivity activity;

    RootViewPostTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of either field, so button state always follows the current text
        // of both.
        activity.setButtonClickable();
    }
}
