/*
 * Text watcher that sends the full current text to SetCityActivity.filterData on every edit,
 * leaving the other two callbacks empty.
 */
package com.quameto.ui.activitys;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the cities by the typed keyword.
 */
class SearchTextWatcher implements TextWatcher {
    final SetCityActivity activity;

    SearchTextWatcher(SetCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for every change, including deletions, so filterData also receives the empty string
        // when the field is cleared.
        activity.filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
