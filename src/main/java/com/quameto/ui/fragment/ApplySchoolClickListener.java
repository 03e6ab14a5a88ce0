/*
 * Click listener that keeps an ApplySchoolFragment reference; its onClick performs no action.
 */
package com.quameto.ui.fragment;

import android.view.View;

class ApplySchoolClickListener implements View.OnClickListener {
    final ApplySchoolFragment fragment;

    ApplySchoolClickListener(ApplySchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
