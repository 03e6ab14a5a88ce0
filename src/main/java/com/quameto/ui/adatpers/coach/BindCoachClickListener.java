/*
 * Handles the bind button of a coach row: if the coach has a bind action, a logged-in user is sent
 * to BindCoachActivity with the coach id, and anyone else to the login page.
 */
package com.quameto.ui.adatpers.coach;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.supercoach.BindCoachList;
import com.quameto.b.account.AccountManager;
import com.quameto.ui.activitys.supercoach.BindCoachActivity;
import com.quameto.ui.activitys.supercoach.BindListActivity;

class BindCoachClickListener implements View.OnClickListener {

    final BindCoachAdapter owner;
    final BindCoachList.InfolistEntity coach;

    BindCoachClickListener(BindCoachAdapter owner, BindCoachList.InfolistEntity coach) {
        this.owner = owner;
        this.coach = coach;
    }

    @Override
    public void onClick(View v) {
        // A coach with no bind action ignores the tap.
        if (coach.bindaction != null) {
            if (AccountManager.getInstance(owner.context).checkLogin()) {
                // The adapter's context must be a BindListActivity, because the result comes back
                // to it under request code 10001.
                Intent intent = new Intent(owner.context, BindCoachActivity.class);
                intent.putExtra("coachid", coach.bindaction.getExtparam().coachid);
                ((BindListActivity) owner.context).startActivityForResult(intent, 10001);
            } else {
                AccountManager.getInstance(owner.context).openLoginPage();
            }
        }
    }
}
