/*
 * Opens the detail for a tapped coach row: with no detail action nothing happens, an empty or null
 * URL opens EmptyDetailActivity, and any other action is routed through ActionRouter.openAction.
 */
package com.quameto.ui.adatpers.coach;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quameto.bean.supercoach.CoachList;
import com.quameto.util.ActionRouter;
import com.quameto.ui.activitys.supercoach.EmptyDetailActivity;

class CoachListClickListener implements View.OnClickListener {

    final CoachListAdapter owner;
    final CoachList.InfolistEntity coach;

    CoachListClickListener(CoachListAdapter owner, CoachList.InfolistEntity coach) {
        this.owner = owner;
        this.coach = coach;
    }

    @Override
    public void onClick(View v) {
        if (coach.detailaction != null) {
            // TextUtils.isEmpty counts null as empty, so a null URL also goes to
            // EmptyDetailActivity.
            if (TextUtils.isEmpty(coach.detailaction.getUrl())) {
                Intent intent = new Intent(owner.context, EmptyDetailActivity.class);
                owner.context.startActivity(intent);
            } else {
                ActionRouter.openAction(owner.context, coach.detailaction);
            }
        }
    }
}
