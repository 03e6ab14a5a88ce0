/*
 * Share button of the bottom bar: hands the activity, the share text and title strings and a fixed
 * page link to the capture-and-share helper.
 */
package com.quameto.ui.activitys;

import android.view.View;

import com.quameto.kmer.R;
import com.quameto.util.ShareUtils;

class BottomBarShareClickListener implements View.OnClickListener {
    final WebViewWithBottomBarActivity activity;

    BottomBarShareClickListener(WebViewWithBottomBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareUtils.captureAndShare(this.activity, false, false, this.activity.getString(R.string.wsq_share_content), "http://m.drivingschool.example/bbs/?share=yes", this.activity.getString(R.string.wsq_title), true);
    }
}
