/*
 * Handles a message carrying a newly posted article by putting it at the top of the activity's
 * post list, then rebinding the adapter and clearing the empty state.
 */
package com.quameto.ui.activitys.examgroup;

import android.os.Handler;
import android.os.Message;

import com.quameto.bean.examgroup.CircleItemInfoWrapper;

class NewArticleHandler extends Handler {

    final GroupListBaseActivity activity;

    NewArticleHandler(GroupListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a CircleItemInfoWrapper, and mCircleInfo with its list must already
        // exist.
        CircleItemInfoWrapper wrapInfo = (CircleItemInfoWrapper) msg.obj;
        activity.mCircleInfo.getList().getInfolist().add(0, wrapInfo.getAriticle());

        activity.mCircleAdapter.setItems(activity.mCircleInfo.getList().getInfolist());
        activity.processEmpty(false);
    }

}
