/*
 * Click handler that puts QUERY_TYPE 0 on an intent passed in from outside and starts it from the
 * detail screen's context.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

class CarPicDetailFirstClickListener implements View.OnClickListener {
    final CarPicDetail detail;
    final Intent intent;

    CarPicDetailFirstClickListener(CarPicDetail detail, Intent intent) {
        this.detail = detail;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // putExtra overwrites any earlier QUERY_TYPE, so the sibling listener can share the same
        // intent and set 1 instead.
        this.intent.putExtra("QUERY_TYPE", 0);
        this.detail.mContext.startActivity(this.intent);
    }
}
