/*
 * Shares the PK result to WeChat when clicked, then closes the dialog that holds the share
 * options. The shared link is the signed gamepk/share URL with the saved score's info id appended
 * as plain text.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.app.Dialog;
import android.view.View;

import com.quameto.kmer.R;
import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;

import java.util.HashMap;

class AltShareResultClickListener implements View.OnClickListener {
    final PKResultActivity activity;
    final Dialog dialog;
    AltShareResultClickListener(PKResultActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    public void onClick ( View view )
    {
        String share_url = AppUtils.buildSignedRequest("gamepk/share", new HashMap());
        ShareUtils.shareToWeixinDefault(this.activity, "一边玩一边学，还有金币可拿，不来试试吗？", new StringBuilder().append(share_url).append(this.activity.savescore.getInfoid()).toString(), this.activity.shareTitle, R.drawable.baoguo_share);
        // The dialog closes only after the share call returns, so an exception from it leaves the
        // dialog open.
        this.dialog.dismiss();
    }
}
