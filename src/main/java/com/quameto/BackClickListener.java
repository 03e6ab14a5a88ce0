/*
 * Click handler for the title bar's back button; a tap does the same as pressing the system Back
 * key.
 */
package com.quameto;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;
    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.onBackPressed();
    }
}
