/*
 * Click handler that puts QUERY_TYPE 1 on an intent passed in from outside and starts it from the
 * detail screen's context.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;

class CarPicDetailSecondClickListener implements View.OnClickListener {
    final CarPicDetail detail;
    final Intent intent;

    CarPicDetailSecondClickListener(CarPicDetail detail, Intent intent) {
        this.detail = detail;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // putExtra overwrites any earlier QUERY_TYPE, so this value wins even if the sibling
        // listener set 0 on the same intent.
        this.intent.putExtra("QUERY_TYPE", 1);
        this.detail.mContext.startActivity(this.intent);
    }
}
