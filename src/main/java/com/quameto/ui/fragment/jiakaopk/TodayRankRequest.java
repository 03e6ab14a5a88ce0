/*
 * Builds TodayRankFragment's request from the current user's id and type "1". The sibling requests
 * send "2", "3" and "4".
 */
package com.quameto.ui.fragment.jiakaopk;

import com.quameto.util.AppUtils;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class TodayRankRequest extends BaseRequest {

	final TodayRankFragment fragment;

	TodayRankRequest(TodayRankFragment todayrankfragment)
	{
		super();
		fragment = todayrankfragment;
	}

	@Override
	public Map<String, String> getPostParams() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		// The user id comes from the fragment's mContext, which is set in onCreate before onResume
		// sends this request.
		hashmap.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
		hashmap.put("type", "1");
		return hashmap;
	}

	@Override
	public String buildUrl()
	{
		return AppUtils.buildSignedRequest(getUrl(), getPostParams());
	}

}
