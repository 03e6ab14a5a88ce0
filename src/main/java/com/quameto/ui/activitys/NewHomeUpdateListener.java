/*
 * Reacts to account events for the home screen. Logout and refresh both reset the saved VIP status
 * and the avatar ring. Prepare refreshes the status flags and VIP head, re-arms a saved coin alarm
 * and starts a location request.
 */
package com.quameto.ui.activitys;

import com.quameto.util.AppUtils;
import com.quameto.provider.LocationProvider;
import com.quameto.b.account.AccountListener;
import com.quameto.dao.database.UserPrefs;

class NewHomeUpdateListener implements AccountListener {
	@Override
	public void onLogout() {
		UserPrefs.setVipValidStatus(activity.mContext,0);
		activity.mImageViewAvatar.setShowRing(false);
		activity.mImageViewAvatar.setIsVip(false);
	}

	@Override
	public void onRefresh() {
		UserPrefs.setVipValidStatus(activity.mContext,0);
		activity.mImageViewAvatar.setShowRing(false);
		activity.mImageViewAvatar.setIsVip(false);
	}

	@Override
	public void onPrepare() {
		activity.updateBaoGuoZiGeStatus();
		activity.updateVipHead();
		if (UserPrefs.isCoinAlarmState()) {
			long serverTime = UserPrefs.getCoinAlarmTime();
			// The alarm is scheduled only for a positive saved time; 0 or less skips it.
			if (serverTime > 0) {
				AppUtils.scheduleAlarm(activity.mContext, serverTime, 100);
			}
		}
		LocationProvider.getInstance().request(null, null);
	}

	NewHomeUpdateListener(NewHomeActivity activity) {
		this.activity = activity;
	}

	final NewHomeActivity activity;
}
