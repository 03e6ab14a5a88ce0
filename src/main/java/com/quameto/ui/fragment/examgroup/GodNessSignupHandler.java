/*
 * Shows a notice dialog when a signup message arrives and ignores messages with no object. The
 * dialog has the app's alert title, a fixed subtitle and an OK label, and its confirm and cancel
 * listeners both only dismiss it.
 */
package com.quameto.ui.fragment.examgroup;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.examgroup.CircleItemInfoWrapper;
import com.quameto.kmer.R;
import com.quameto.ui.views.dialog.CommonDialog;

class GodNessSignupHandler extends Handler {

    final GodNessFragment fragment;

    GodNessSignupHandler(GodNessFragment godnessfragment) {
        super();
        fragment = godnessfragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast below needs msg.obj to be a CircleItemInfoWrapper; any other type throws
        // ClassCastException.
        if (msg.obj != null) {
            CircleItemInfoWrapper wrapper = (CircleItemInfoWrapper)msg.obj;
            CommonDialog dialog = new CommonDialog(fragment.mContext);
            dialog.setTitle(fragment.getString(R.string.alart_title));
            dialog.setSubtitle("你已报名成为学车女神候选，待我们审核通过后会展示在活动区，请耐心等待！");
            dialog.setConfirmText(fragment.getString(android.R.string.ok));
            // The cancel slot gets SignupDialogPositiveListener and the confirm slot
            // SignupDialogNegativeListener; each receives this handler and the dialog.
            dialog.setCancelListener(new SignupDialogPositiveListener(this, dialog));
            dialog.setConfirmListener(new SignupDialogNegativeListener(this, dialog));
            dialog.show();
        }
    };
}
