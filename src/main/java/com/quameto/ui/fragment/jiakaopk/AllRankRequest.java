/*
 * Builds the ranking request for AllRankFragment, carrying the current user's id and type "4". The
 * sibling requests in this package send types "1", "2" and "3".
 */
package com.quameto.ui.fragment.jiakaopk;

import com.quameto.util.AppUtils;
import com.quameto.b.request2.BaseRequest;
import com.quameto.b.account.AccountManager;

import java.util.HashMap;
import java.util.Map;

class AllRankRequest extends BaseRequest {

	final AllRankFragment fragment;

	AllRankRequest(AllRankFragment allrankfragment)
	{
		super();
		fragment = allrankfragment;
	}

	@Override
	public Map<String, String> getPostParams() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		// This reads the fragment's mContext, so the request must be built after onCreate;
		// getPKUser runs from onResume, which meets this.
		hashmap.put("userid", AccountManager.getInstance(fragment.mContext).getUserId());
		hashmap.put("type", "4");
		return hashmap;
	}

	@Override
	public String buildUrl()
	{
		return AppUtils.buildSignedRequest(getUrl(), getPostParams());
	}

}
