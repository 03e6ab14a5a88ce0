/*
 * Stores the per-user status flags for subjects 1 and 4 from a server list, and logs and toasts
 * any request error.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.BaoGuoRenList;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;

class NewHomeBaoGuoListener implements ResponseCallback {

	@Override
	public void onError(VolleyError e) {
		Logger.logInfo(activity.TAG, e.toString());
		com.dortefen.android.lib.commons.ToastUtil.show(activity.mContext, e.toString());
	}

	NewHomeBaoGuoListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void finishUpdate(Object result) {
		BaoGuoRenList ls = (BaoGuoRenList) result;
		updateBaoGuoStatus(ls);
	}

	public void updateBaoGuoStatus(BaoGuoRenList ls) {
		// A null result leaves the saved flags untouched.
		if (ls != null) {
			// Only a value of exactly 1 saves true; any other value saves false.
			int kemu1 = ls.getKemu1();// 科目1保过情况
			int kemu4 = ls.getKemu4();// 科目4保过情况
			// Flags are keyed by the current account's user id, so each user's flags are kept
			// apart.
			String mID = AccountManager.getInstance(activity.mContext).getUserId();
			UserPrefs.saveActionFlag(activity.mContext, mID, 1, kemu1 == 1);
			UserPrefs.saveActionFlag(activity.mContext, mID, 4, kemu4 == 1);
		}
	}

	@Override
	public void onError(String code) {
		Logger.logInfo(activity.TAG, code );
		com.dortefen.android.lib.commons.ToastUtil.show(activity.mContext, code);
	}

	final NewHomeActivity activity;

}
