/*
 * Starts XunShiJiaActivity in test-drive mode. On click it sets QUERY_TYPE to INTENT_TYPE_SHIJIA
 * on the Intent given at construction, then starts that Intent from the activity.
 */
package com.quameto.ui.activitys.newcar;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ShiJiaClickListener implements OnClickListener{

    final Intent intent;
    final ChexingDetailActivity activity;
    
    ShiJiaClickListener(ChexingDetailActivity c, Intent i) {
        activity = c;
        intent = i;
    }
    
    @Override
    public void onClick(View v) {
        // Writes into the shared Intent object, so the extra stays on it after this click.
        intent.putExtra(XunShiJiaActivity.QUERY_TYPE, XunShiJiaActivity.INTENT_TYPE_SHIJIA);
        activity.startActivity(intent);
    }
    
}
