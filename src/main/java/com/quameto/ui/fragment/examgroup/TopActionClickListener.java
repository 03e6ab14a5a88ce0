/*
 * Logs a "Community_topclick" event, then opens the Action stored in the clicked view's tag.
 */
package com.quameto.ui.fragment.examgroup;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.business.StatisticsHelper;
import com.quameto.util.ActionRouter;

class TopActionClickListener implements android.view.View.OnClickListener {
    final GroupListFragment fragment;

    TopActionClickListener(GroupListFragment grouplistfragment) {
        super();
        fragment = grouplistfragment;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.logEventFor(this, "Community_topclick", false);
        // The tag must be an Action; any other type throws ClassCastException.
        ActionRouter.openAction(fragment.mContext, (Action) v.getTag());
    }
}
