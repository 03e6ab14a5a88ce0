/*
 * Share-button listener for the PK result dialog. It chooses a win or loss message, counting a tie
 * as a win. It then calls ShareUtils.shareToWeixinCircleDefault with the activity's shareTitle and
 * a signed gamepk/share URL with savescore's info id appended, and dismisses the dialog.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.Dialog;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;

import java.util.HashMap;

class SharePengyouquanListener implements View.OnClickListener {
    final PKResultActivity activity;
    final Dialog dialog;

    SharePengyouquanListener(PKResultActivity pKResultActivity, Dialog dialog) {
        this.activity = pKResultActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String pkResult;
        if (activity.s_core >= activity.ms_core) {
            pkResult = "我在驾考PK中获得了胜利，一边玩一边学，还有金币可拿，不来试试吗？";
        } else {
            pkResult = "对手实力强劲，我输掉了这次驾考PK，一边玩一边学，还有金币可拿，不来试试吗？";
        }
        // The info id is appended to the signed URL, so savescore must be non-null by the time
        // this runs.
        String shareUrl = AppUtils.buildSignedRequest("gamepk/share", new HashMap<String, String>());
        ShareUtils.shareToWeixinCircleDefault(activity, pkResult, shareUrl
                + activity.savescore.getInfoid(), activity.shareTitle, R.drawable.baoguo_share);
        dialog.dismiss();
    }
}
