package com.quameto.ui.activitys.supercoach;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the name, mobile and code fields: any change recomputes the button states.
 */
class ItemClickListener implements TextWatcher {
    final BindCoachActivity activity;

    ItemClickListener(BindCoachActivity activity) {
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
        // This runs after every edit of any bound field, so the button state always reflects all
        // of them.
        activity.setButtonClickable();
    }
}
