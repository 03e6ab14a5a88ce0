/*
 * On click, opens one of three screens at random and closes the collection screen.
 */
package com.quameto.ui.activitys;

import android.content.Intent;
import android.view.View;

import com.quameto.ui.activitys.examgroup.GroupMainActivity;

class MineCollectRandomStartListener implements View.OnClickListener {

	MineCollectRandomStartListener(MineCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent[] actions = new Intent[3];
		actions[0] = new Intent(activity.mContext, GroupMainActivity.class);
		actions[1] = new Intent(activity.mContext, DriverExamNewsActivity.class);
		actions[2] = new Intent(activity.mContext, StudyGuideActivity.class);
		// Rounding random()*2 gives 0 below 0.5, 1 up to 1.5 and 2 above, so the middle screen
		// comes up about half the time and the others about a quarter each.
		int result = (int) Math.round(Math.random() * 2);
		activity.startActivity(actions[result]);
		activity.finish();
	}



	final MineCollectActivity activity;

}
