/*
 * Receives the outcome of reading the saved collection list and switches MineCollectActivity
 * between its loading animation, empty view and list. Each of the three callbacks first stops and
 * hides the loading indicator. It then shows either the no-data view or, on success, a new adapter
 * over the parsed items.
 */
package com.quameto.ui.activitys;

import android.content.Context;
import android.view.View;

import com.quameto.bean.LocationJsonData;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.util.AppUtils;
import com.quameto.ui.adatpers.MineCollectAdapter;

import java.util.ArrayList;

class MineCollectDataReader extends CollectDataReader {

	MineCollectDataReader(MineCollectActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onDataEmpty() {
		AppUtils.setAnimationPlaying(activity.mLoading, false);
		activity.mLoading.setVisibility(View.GONE);
		activity.mNoData.setVisibility(View.VISIBLE);
		activity.mRecyclerView.setVisibility(View.GONE);
		
	}
	
	@Override
	protected void onDataParseError() {
		AppUtils.setAnimationPlaying(activity.mLoading, false);
		activity.mLoading.setVisibility(View.GONE);
		activity.mRecyclerView.setVisibility(View.GONE);
		activity.mNoData.setVisibility(View.VISIBLE);
		
	}

	@Override
	protected void onDataParseSuccess(ArrayList<LocationJsonData> collectList) {
		AppUtils.setAnimationPlaying(activity.mLoading, false);
		activity.mLoading.setVisibility(View.GONE);
		// On success the list's visibility is left as it was, while the two failure paths hide it.
		activity.mNoData.setVisibility(View.GONE);
		MineCollectAdapter  mineCollectAdapter = new MineCollectAdapter<LocationJsonData>(activity, collectList, activity);
		activity.mRecyclerView.setAdapter(mineCollectAdapter);
	}
	
	final MineCollectActivity activity;
}
