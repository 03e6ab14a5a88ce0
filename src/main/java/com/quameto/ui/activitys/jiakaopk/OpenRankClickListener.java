/*
 * Click handler on the PK home screen that opens PKRankActivity, using the home activity's context
 * and passing no extras.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.content.Intent;
import android.view.View;

class OpenRankClickListener implements View.OnClickListener {
    final PKHomeActivity activity;
    OpenRankClickListener(PKHomeActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity.mContext, PKRankActivity.class);
        this.activity.startActivity(intent);
    }
}
