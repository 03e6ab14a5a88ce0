/*
 * Places the right player's name label horizontally under the right avatar. It is a Runnable so it
 * can run after layout, when screen coordinates are known; offset is the label's width in pixels.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.dortefen.android.lib.commons.DensityUtil;
import android.widget.LinearLayout;


class RightNameLayoutRunnable implements Runnable {
    final PKResultActivity activity;
    final int offset;
    RightNameLayoutRunnable(PKResultActivity activity, int offset) {
        this.activity = activity;
        this.offset = offset;
    }
    public void run()
    {
        int[] location = new int[2];
        this.activity.rs_right.getLocationOnScreen(location);
        // -2 is WRAP_CONTENT for both sides, and these fresh params replace any margins set in
        // XML.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        int x = location[0];
        // Center the name under the 83dp wide avatar
        params.leftMargin = x + (DensityUtil.dip2px(this.activity.mContext, 83) - this.offset)/2;
        this.activity.rs_right_name.setLayoutParams(params);
    }
}
