/*
 * Click handler that puts a QUERY_TYPE extra of 0 on the given Intent and then starts it from the
 * held ChexingDetailActivity.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

class ChexingDetailClickListener implements View.OnClickListener {

    final ChexingDetailActivity activity;
    final Intent intent;

    ChexingDetailClickListener(ChexingDetailActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // This writes into the same Intent object on every click, replacing any earlier QUERY_TYPE
        // value.
        intent.putExtra("QUERY_TYPE", 0);
        activity.startActivity(intent);
    }

}
