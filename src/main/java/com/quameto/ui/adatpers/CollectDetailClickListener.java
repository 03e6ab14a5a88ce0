/*
 * On click, records the collection-detail statistics event and then opens the stored action
 * through ActionRouter. Both steps use the context held by MineCollectAdapter.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.business.StatisticsHelper;
import com.quameto.util.ActionRouter;

class CollectDetailClickListener implements View.OnClickListener {

	final Action action;

	final MineCollectAdapter adapter;
	
	CollectDetailClickListener(MineCollectAdapter adapter, Action action) {
		this.adapter = adapter;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		StatisticsHelper.logEventFor(adapter.mContext, "HomeActivity_collection_detail", false);
		ActionRouter.openAction(adapter.mContext, action);
	}

}
