/*
 * Reacts to the result of a social share. Status 200 counts as success: it sets task state 106 on
 * the LocationProvider singleton and shows a toast. For share type 1 it also broadcasts the
 * home-share result action, with a 0 extra keyed by a string resource. Any other status is logged
 * with its code and also toasted.
 */
package com.quameto.util;

import android.content.Context;
import android.content.Intent;

import com.quameto.kmer.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.dortefen.android.lib.commons.ToastUtil;

final class ShareResultListener implements SocializeListeners.SnsPostListener {
    final Context context;
    final int shareType;

    ShareResultListener(Context context2, int i) {
        this.context = context2;
        this.shareType = i;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {
        String str = "";
        if (i == 200) {
            com.quameto.provider.LocationProvider.getInstance().setTaskState(106);
            ToastUtil.show(this.context, str);
            // Only share type 1 sends the broadcast; other types stop after the toast.
            if (this.shareType == 1) {
                Intent intent = new Intent("com.quameto.action.notify.homeshare.share.result");
                intent.putExtra(this.context.getResources().getString(R.string.baoguo_share_to_frient_group_intent), 0);
                this.context.sendBroadcast(intent);
                return;
            }
            return;
        }
        Logger.logDebug("UtilsShare", "分享失败 : error code : " + i);
        ToastUtil.show(this.context, str);
    }
}
