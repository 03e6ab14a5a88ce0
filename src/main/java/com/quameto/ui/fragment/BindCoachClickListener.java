/*
 * Click handler for the bind-coach button in HomeFoundFragment's dialog: it opens the coach action
 * from the loaded index, but only when the index exists and the user is logged in.
 */
package com.quameto.ui.fragment;

import android.view.View;

import com.quameto.util.ActionRouter;
import com.quameto.b.account.AccountManager;
import com.dortefen.android.lib.commons.ToastUtil;

class BindCoachClickListener implements android.view.View.OnClickListener {
    final HomeFoundFragment fragment;

    BindCoachClickListener(HomeFoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // mIndex is filled by CoachIndexCallback, so until that response arrives the dialog closes
        // with a failure toast.
        if (fragment.mIndex == null) {
            ToastUtil.show(fragment.mContext, "获取绑定信息失败");
            fragment.mDialog.dismiss();
            return;
        }
        // When the user is not logged in, the login page opens and the dialog is left open.
        if (!AccountManager.getInstance(fragment.mContext).checkLogin()) {
            AccountManager.getInstance(fragment.mContext).openLoginPage();
            return;
        }
        ActionRouter.openAction(fragment.mContext, fragment.mIndex.coachaction);
        fragment.mDialog.dismiss();
    }
}
