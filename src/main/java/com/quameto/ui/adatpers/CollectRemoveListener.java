/*
 * Confirms removal of one collected entry from a dialog. It drops the entry from the adapter's
 * list, refreshes the view and tells the listener when the list is now empty. It then saves the
 * remaining list on a background thread and closes the dialog.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.LocationJsonData;
import com.quameto.ui.views.dialog.CommonDialog;
import com.quameto.ui.views.dialog.OnConfirmClickListener;

class CollectRemoveListener implements OnConfirmClickListener {

	final CommonDialog callback;

	final int position;
	
	final MineCollectAdapter<?> adapter;
	
	CollectRemoveListener(MineCollectAdapter adapter, int position, CommonDialog callback) {
		this.adapter = adapter;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		LocationJsonData data = adapter.mCollects.remove(position);

		adapter.notifyDataSetChanged();

		if (adapter.mCollects.isEmpty() && adapter.mListener != null) {
			adapter.mListener.nofityActityDataSetEmpty();
		}

		Thread runnable = new Thread(new SaveCollectsRunnable(this));
		runnable.start();

		callback.dismiss();
	}
}
