/*
 * Forwards a click to the adapter's mItemClickListener, passing the position captured when the
 * listener was created. That field is read without a null check, so it must be set before any
 * click.
 */
package com.quameto.ui.adatpers;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {

    final DiscoverAdapter adapter;
    final int position;


    ItemClickListener2(DiscoverAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.mItemClickListener.onItemClick(position);
    }
}
