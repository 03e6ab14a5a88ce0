/*
 * A long press asks the adapter to delete the entry at the position captured when this listener
 * was made. The press is consumed, so no ordinary click follows.
 */
package com.quameto.ui.adatpers;

import android.view.View;

class CollectLongClickListener implements View.OnLongClickListener {

	final int position;
	
	final MineCollectAdapter adapter;

	CollectLongClickListener(MineCollectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.deteleCollectsData(position);
		return true;
	}
}
