/*
 * Serializes the collect adapter's current list to JSON with Gson and saves it through FileUtil
 * under the collect key. It runs on the thread started by CollectRemoveListener.
 */
package com.quameto.ui.adatpers;

import com.quameto.util.AppConfig;
import com.quameto.util.FileUtil;

class SaveCollectsRunnable implements Runnable {

	final CollectRemoveListener owner;

	SaveCollectsRunnable(CollectRemoveListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final com.google.gson.Gson gson = new com.google.gson.Gson();
		final String jsonString = gson.toJson(owner.adapter.mCollects);
		FileUtil.saveText(owner.adapter.mContext, jsonString, AppConfig.MINE_COLLECT_KEY);
	}
}
