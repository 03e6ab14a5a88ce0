/*
 * Click handler for the adorer entry on the flowers screen; a tap hands the adorer click action
 * stored in the bean to ActionRouter, using the activity's context.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.GetFlowersBean;
import com.quameto.util.ActionRouter;

/**
 * 仰慕者
 */
class AdorerClickListener implements View.OnClickListener {
    final GetFlowersBean bean;
    final GetFlowersActivity activity;

    AdorerClickListener(GetFlowersActivity getFlowersActivity, GetFlowersBean getFlowersBean) {
        activity = getFlowersActivity;
        bean = getFlowersBean;
    }

    @Override
    public void onClick(View view) {
        ActionRouter.openAction(activity.mContext, bean.getAdorerinfo().getClickaction());
    }
}
