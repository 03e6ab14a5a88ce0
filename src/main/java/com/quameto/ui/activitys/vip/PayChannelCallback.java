/*
 * Handles the reply to the pay-channel query for GetVIPActivity. A non-null reply records the
 * order number and hands its pay info to the payment helper along with the activity's payHandler.
 * A null reply or either error ends the paying state.
 */
package com.quameto.ui.activitys.vip;

import com.android.volley.VolleyError;
import com.quameto.bean.pay.ApiAlipay;
import com.quameto.bean.vip.VIPGetPayChannelInfo;
import com.quameto.util.Logger;
import com.quameto.b.request.ResponseCallback;
import com.quameto.pay.AlipayHelper;
import com.dortefen.android.lib.commons.ToastUtil;

class PayChannelCallback implements ResponseCallback {
	final GetVIPActivity activity;

	PayChannelCallback(GetVIPActivity activity) {
		this.activity = activity;
	}

	public void handlePayChannelInfo(final VIPGetPayChannelInfo resp) {
		if (resp != null) {
			activity.mStrOrderId = resp.getOut_trade_no();
			ApiAlipay apiAlipay = new ApiAlipay();
			apiAlipay.setPayinfo(resp.getPayinfo());
			AlipayHelper.pay(activity, activity.payHandler, apiAlipay);
		} else {
			// A null reply carries no pay info, so only the paying flag is reset and nothing is
			// shown to the user.
			activity.mIsPaying = false;
		}
	}

	@Override
	public void finishUpdate(Object data) {
		handlePayChannelInfo((VIPGetPayChannelInfo) data);
	}

	@Override
	public void onError(VolleyError error) {
		Logger.logWarn("hollis",
				"getPayChannelInfo onError VolleyError");
		// Both error paths clear the stored order number, show the same toast and reset mIsPaying.
		activity.mStrOrderId = "";
		ToastUtil.show(activity.mContext, "查询支付通道信息有误");
		activity.mIsPaying = false;
	}

	@Override
	public void onError(String msg) {
		Logger.logWarn("hollis",
				"getPayChannelInfo onError");
		activity.mStrOrderId = "";
		ToastUtil.show(activity.mContext, "查询支付通道信息有误");
		activity.mIsPaying = false;
	}
}
