/*
 * Broadcast receiver for the baoguo share result: when the int extra named by a string resource
 * equals 0, it calls the fragment's notifyGetBaoGuoKaServer.
 */
package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quameto.kmer.R;

class ShareResultReceiver extends BroadcastReceiver {
    final BaoGaoShareFragment fragment;

    ShareResultReceiver(BaoGaoShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A missing extra defaults to 1, so only broadcasts that set it to 0 trigger the call.
        if ("com.quameto.action.notify.baoguo.share.result".equals(action)
                && intent.getIntExtra(fragment.getResources().getString(R.string
                .baoguo_share_to_frient_group_intent), 1) == 0) {
            fragment.notifyGetBaoGuoKaServer();
        }
    }
}
