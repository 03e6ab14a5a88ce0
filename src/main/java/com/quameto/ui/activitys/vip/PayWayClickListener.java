/*
 * Forwards the chosen pay way from the pay dialog: only checked id 2 starts a pay-channel query on
 * GetVIPActivity, and every other id is ignored.
 */
package com.quameto.ui.activitys.vip;

import com.quameto.ui.views.dialog.PayListener;

class PayWayClickListener implements PayListener {
	final GetVIPActivity activity;

	PayWayClickListener(GetVIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int checkedId) {
		switch (checkedId) {
		case 2:
			// 先请求接口获取payinfo
			activity.getPayChannelInfo();
			break;
		default:
			break;
		}
	}
}
