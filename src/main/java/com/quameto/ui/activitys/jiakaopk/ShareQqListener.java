/*
 * Share-button listener for the PK result dialog. It sends a fixed invitation text through
 * ShareUtils.shareToQQDefault, using the activity's shareTitle and a signed gamepk/share URL with
 * savescore's info id appended, then dismisses the dialog.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.Dialog;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;

import java.util.HashMap;

class ShareQqListener implements View.OnClickListener {
    final PKResultActivity activity;
    final Dialog dialog;

    ShareQqListener(PKResultActivity pKResultActivity, Dialog dialog) {
        this.activity = pKResultActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String shareUrl = AppUtils.buildSignedRequest("gamepk/share", new HashMap<String, String>());
        ShareUtils.shareToQQDefault(activity, "一边玩一边学，还有金币可拿，不来试试吗？", shareUrl
                + activity.savescore.getInfoid(), activity.shareTitle, R.drawable.baoguo_share);
        dialog.dismiss();
    }
}
