/*
 * Opens the share menu for a study diary with a link that carries the diary owner's id;
 * checkShareable installs this listener only on the signed-in user's own diary.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.util.AppUtils;
import com.quameto.util.ShareUtils;
import com.quameto.kmer.R;

class ShareClickListener implements View.OnClickListener {
	final MyStudyNoteActivity activity;

	ShareClickListener(MyStudyNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// String.format fills the %s placeholder with mUserID.
		String url = AppUtils.buildForumApiUrl("share/diary", activity.mContext)
				+ "?userid=%s";
		ShareUtils.showShareMenu(activity,
				activity.getString(R.string.share_my_study_record_title),
				R.drawable.baoguo_share,
				activity.getString(R.string.share_my_study_record_content),
				String.format(url, activity.mUserID));
	}
}
