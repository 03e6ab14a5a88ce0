/*
 * Handles the payment result message posted back to GetVIPActivity. For message code 1 it parses
 * the result string. On status "9000" it marks the current user as VIP in preferences, opens
 * SuccessGetVipActivity with the validity dates the activity holds, and finishes. "8000" only
 * shows a toast, and any other status shows a failure toast and cancels the payment. Every other
 * message code is ignored.
 */
package com.quameto.ui.activitys.vip;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quameto.bean.vip.VIPCheckStatus;
import com.quameto.b.account.AccountManager;
import com.quameto.dao.database.UserPrefs;
import com.quameto.pay.PayResultParser;
import com.dortefen.android.lib.commons.ToastUtil;

class PayResultHandler extends Handler {
	final GetVIPActivity activity;

	PayResultHandler(GetVIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// The paying flag is cleared before parsing, so every result, whatever its status,
			// ends the current attempt.
			activity.mIsPaying = false;
			PayResultParser parser = new PayResultParser((String) msg.obj);
			parser.parse();

			// resultStatus 为“9000”代表支付成功
			String resultCode = parser.getResultStatus();
			if (TextUtils.equals(resultCode, "9000")) {
				String uid = AccountManager.getInstance(activity.mContext)
						.getUserId();
				UserPrefs.saveActionFlag(
						activity.mContext,
						uid,
						1,
						true);
				UserPrefs.saveActionFlag(activity.mContext,
						uid, 4, true);
				// Status 1 is the value VIPValidInfoActivity treats as within the validity period.
				UserPrefs.setVipValidStatus(
						activity.mContext,
						1);
				ToastUtil.show(activity, "支付成功");
				VIPCheckStatus status = new VIPCheckStatus();
				status.setVipstatus(1);
				status.setBegintime(activity.mStrBeginTime);
				status.setEndtime(activity.mStrEndTime);
				Intent intent = new Intent(
						activity.mContext,
						SuccessGetVipActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(
						"vip_check_status",
						status);
				intent.putExtras(bundle);
				activity.mContext.startActivity(intent);
				activity.finish();
			} else {
				// “8000”代表支付结果确认中
				if (TextUtils.equals(resultCode, "8000")) {
					ToastUtil.show(activity, "支付结果确认中");
				} else {
					ToastUtil.show(activity, "支付失败");
					activity.cancelPay();
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
