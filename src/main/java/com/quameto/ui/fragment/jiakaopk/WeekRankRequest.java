/*
 * Builds WeekRankFragment's request from the current user's id and type "2", distinct from the
 * "1", "3" and "4" used by the sibling requests.
 */
package com.quameto.ui.fragment.jiakaopk;

import com.quameto.util.AppUtils;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class WeekRankRequest extends BaseRequest {

	final WeekRankFragment fragment;

	WeekRankRequest(WeekRankFragment weekrankfragment)
	{
		super();
		fragment = weekrankfragment;
	}

	@Override
	public Map<String, String> getPostParams() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		// This relies on the fragment's mContext, so the request must be created after the
		// fragment's onCreate.
		hashmap.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
		hashmap.put("type", "2");
		return hashmap;
	}

	@Override
	public String buildUrl()
	{
		return AppUtils.buildSignedRequest(getUrl(), getPostParams());
	}

}
