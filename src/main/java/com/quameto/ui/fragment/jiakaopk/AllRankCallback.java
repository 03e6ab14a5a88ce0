/*
 * Handles the reply to AllRankFragment's ranking request. On code 0 with a non-null result, it
 * stores the PKRank in the fragment, passes it to the host PKRankActivity and loads its infolist
 * into the list adapter.
 */
package com.quameto.ui.fragment.jiakaopk;

import com.android.volley.VolleyError;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.activitys.jiakaopk.PKRankActivity;
import com.quameto.ui.adatpers.pk.PkRankAdapter;

class AllRankCallback
	implements ResponseCallback<AllRankResponse>
{

	final AllRankFragment fragment;

	AllRankCallback(AllRankFragment allrankfragment)
	{
		fragment = allrankfragment;
	}

	@Override
	public void onError(VolleyError volleyerror)
	{
	}

	@Override
	public void onSuccess(AllRankResponse response)
	{
		// Only code 0 is handled. Any other code, or a failure reaching onError, leaves the list
		// showing what it had before.
		if (response.getCode() == 0)
		{
			fragment.mData = response.getResult();
			// The host activity must be a PKRankActivity, or the casts below throw
			// ClassCastException.
			if (fragment.mData != null)
			{
				((PKRankActivity)fragment.mContext).setmData(fragment.mData);
				((PKRankActivity)fragment.mContext).setmToastView();
				if (fragment.mAdapter == null)
				{
					fragment.mAdapter = new PkRankAdapter(fragment.mContext);
					fragment.mListView.setAdapter(fragment.mAdapter);
				}
				fragment.mAdapter.setItems(fragment.mData.infolist);
			}
		}
	}

}
