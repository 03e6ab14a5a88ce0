/*
 * Opens the stored action with the collect adapter's context when clicked. A null action makes the
 * click do nothing.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.Action;
import com.quameto.util.ActionRouter;

class CollectItemClickListener implements View.OnClickListener {
	final MineCollectAdapter adapter;
	
	final Action action;

	CollectItemClickListener(MineCollectAdapter adapter, Action action) {
		this.adapter = adapter;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		if (null != action) {
			ActionRouter.openAction(adapter.mContext, action);
		}
	}
}
