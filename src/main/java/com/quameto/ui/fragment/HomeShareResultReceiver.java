/*
 * Broadcast receiver for the home share result: when the int extra named by a string resource
 * equals 0, it opens the stored lottery link in a closable web view.
 */
package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quameto.business.WebViewLauncher;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.StringUtil;

class HomeShareResultReceiver extends BroadcastReceiver {
    final HomeExamFragment fragment;

    HomeShareResultReceiver(HomeExamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra defaults to 1, so broadcasts without it open nothing.
        if ("com.quameto.action.notify.homeshare.share.result".equals(action)
                && intent.getIntExtra(fragment.getResources().getString(R.string
                .baoguo_share_to_frient_group_intent), 1) == 0) {
            // mLotteryUrl is set by HomeShareCallback, so before share data arrives nothing opens.
            if (!StringUtil.isEmpty(fragment.mLotteryUrl)) {
                WebViewLauncher.openWebViewWithClose(fragment.mContext, " ", fragment.mLotteryUrl, false);
            }
        }
    }
}
