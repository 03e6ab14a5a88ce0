/*
 * Handles the reply to TodayRankFragment's request and closes the loading spinner the fragment
 * opened on every path. That covers an error, a null result, a non-zero code and a successful
 * update.
 */
package com.quameto.ui.fragment.jiakaopk;

import com.android.volley.VolleyError;
import com.quameto.network.ResponseCallback;
import com.quameto.ui.activitys.jiakaopk.PKRankActivity;
import com.quameto.ui.adatpers.pk.PkRankAdapter;

class TodayRankCallback
	implements ResponseCallback<TodayRankResponse>
{

	final TodayRankFragment fragment;

	TodayRankCallback(TodayRankFragment todayrankfragment)
	{
		fragment = todayrankfragment;
	}

	@Override
	public void onError(VolleyError volleyerror)
	{
		// A failure leaves the list unchanged but must still close the spinner, since the user
		// cannot cancel it.
		fragment.dismissDialog();
	}

	@Override
	public void onSuccess(TodayRankResponse response)
	{
		// A non-zero code skips the update but still reaches the dismiss at the end.
		if (response.getCode() == 0)
		{
			fragment.mData = response.getResult();
			// The early return closes the spinner first, so it does not stay up when the result is
			// null.
			if (fragment.mData == null)
			{
				fragment.dismissDialog();
				return;
			}
			((PKRankActivity)fragment.mContext).setmData(fragment.mData);
			((PKRankActivity)fragment.mContext).setmToastView();
			// The casts above require the host activity to be a PKRankActivity.
			if (fragment.mAdapter == null)
			{
				fragment.mAdapter = new PkRankAdapter(fragment.mContext);
				fragment.mListView.setAdapter(fragment.mAdapter);
			}
			fragment.mAdapter.setItems(fragment.mData.infolist);
		}
		fragment.dismissDialog();
	}

}
