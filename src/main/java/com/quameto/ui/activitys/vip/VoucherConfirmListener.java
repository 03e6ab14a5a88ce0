/*
 * Handles confirmation in the voucher input dialog. It stores the typed code on GetVIPActivity and
 * builds request parameters with the device IMEI and user id. The code is added only when it is
 * non-empty, and the activity is then asked for the voucher price, with the button forwarded.
 */
package com.quameto.ui.activitys.vip;

import android.view.View;

import com.quameto.b.account.AccountManager;
import com.quameto.ui.views.dialog.VoucherInputCallback;
import com.dortefen.android.lib.commons.DensityUtil;
import com.dortefen.android.lib.commons.StringUtil;

import java.util.HashMap;

class VoucherConfirmListener implements VoucherInputCallback {
	final GetVIPActivity activity;

	VoucherConfirmListener(GetVIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onClick(View content, String code, View btn) {
		activity.mVoucherCode = code;
		HashMap<String, String> params = new HashMap<>();
		params.put("imei", DensityUtil.getImei(activity.mContext));
		params.put("userid", AccountManager.getInstance(activity.mContext).getUserId());
		if (!StringUtil.isEmpty(code))
			params.put("voucherCode", activity.mVoucherCode);
		activity.getVoucherPrice(params, btn);
		// Returns false in every case, whatever the request later does.
		return false;
	}
}
