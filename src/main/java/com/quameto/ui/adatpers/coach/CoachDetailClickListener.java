/*
 * Opens a coach's detail on a row tap: with no detail action nothing happens, an action with an
 * empty URL opens EmptyDetailActivity, and any other action is handed to ActionRouter.openAction.
 */
package com.quameto.ui.adatpers.coach;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quameto.bean.supercoach.BindCoachList;
import com.quameto.util.ActionRouter;
import com.quameto.ui.activitys.supercoach.EmptyDetailActivity;

class CoachDetailClickListener implements View.OnClickListener {

    final BindCoachAdapter owner;
    final BindCoachList.InfolistEntity coach;

    CoachDetailClickListener(BindCoachAdapter owner, BindCoachList.InfolistEntity coach) {
        this.owner = owner;
        this.coach = coach;
    }

    @Override
    public void onClick(View v) {
        if (coach.detailaction != null) {
            // TextUtils.isEmpty treats a null URL as empty, so a null URL also leads to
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
