/*
 * Reacts to the unbind download service broadcast by clearing the fragment's mDownloadHandler and
 * calling unBindService; the null check makes later copies of the broadcast do nothing.
 */
package com.quameto.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 解绑定service的广播
 */
class UnbindReceiver extends BroadcastReceiver {
    final AbsExam2or3Fragment fragment;

    UnbindReceiver(AbsExam2or3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.quameto.NOTIFICATION_UNBIND_DOWNLOADSERVICE".equals(intent.getAction())
                && fragment.mDownloadHandler != null) {
            fragment.mDownloadHandler = null;
            fragment.unBindService();
        }
    }
}
