/*
 * Click handler that puts QUERY_TYPE 1 on an intent passed in from outside and starts it from the
 * series detail activity.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

class ChexiDetailSecondClickListener implements View.OnClickListener {
    final ChexiDetailActivity activity;
    final Intent intent;

    ChexiDetailSecondClickListener(ChexiDetailActivity activity,
            Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // putExtra replaces any QUERY_TYPE the sibling listener may have set on the same intent.
        this.intent.putExtra("QUERY_TYPE", 1);
        this.activity.startActivity(this.intent);
    }
}
