/*
 * Starts a new PK match from the record screen unless today's challenge count is used up; in that
 * case it shows a toast and stops.
 */
package com.quameto.ui.activitys.jiakaopk;

import android.view.View;

import com.quameto.dao.database.UserPrefs;
import com.quameto.util.ActionRouter;
import com.dortefen.android.lib.commons.ToastUtil;

class StartMatchClickListener implements View.OnClickListener {
    final PKRecordActivity activity;

    StartMatchClickListener(PKRecordActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v)
    {
        if(UserPrefs.getPkCount(this.activity.mContext) <= 0) {
            ToastUtil.show(this.activity.mContext, "您今天的挑战次数已用完， 请明天再来继续吧");
            return;
        }

        // With no loaded data or no match action, the click does nothing, so it has an effect only
        // after the record data has arrived.
        if((this.activity.mData != null) && (this.activity.mData.matchaction != null)) {
            ActionRouter.openAction(this.activity.mContext, this.activity.mData.matchaction);
        }
    }
}
