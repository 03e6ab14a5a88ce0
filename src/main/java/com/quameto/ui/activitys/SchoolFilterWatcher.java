/*
 * Text watcher that passes the whole current text to SetSchoolActivity.filterData on every change,
 * while its before and after callbacks do nothing.
 */
package com.quameto.ui.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the school list as the user types.
 */
class SchoolFilterWatcher implements TextWatcher {
    final SetSchoolActivity activity;

    SchoolFilterWatcher(SetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on each keystroke, and also with an empty string once the field is cleared, so
        // clearing the field is handled by filterData too.
        activity.filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
