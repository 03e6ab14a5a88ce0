/*
 * Click handler for the title bar's right button; it finishes the owning activity, playing its
 * exit transition.
 */
package com.quameto;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BaseActivity activity;
    CloseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.finish();
    }
}
