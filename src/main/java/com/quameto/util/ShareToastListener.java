/*
 * Gives feedback on a share result without changing any state. Status 200 shows a toast; any other
 * status is logged under the UtilsShare tag with its code and also toasted. onStart does nothing.
 */
package com.quameto.util;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.dortefen.android.lib.commons.ToastUtil;

public class ShareToastListener implements SocializeListeners.SnsPostListener {
    private Context context;

    public ShareToastListener(Context mContext) {
        this.context = mContext;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, SocializeEntity socializeEntity) {
        String str = "";
        if (i == 200) {
            ToastUtil.show(this.context, str);
        } else {
            Logger.logDebug("UtilsShare", "分享失败 : error code : " + i);
            ToastUtil.show(this.context, str);
        }
    }
}
