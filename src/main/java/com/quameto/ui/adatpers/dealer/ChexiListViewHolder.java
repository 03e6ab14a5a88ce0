/*
 * Caches a series row's icon, name and price views, with the adapter that created it.
 */
package com.quameto.ui.adatpers.dealer;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public final class ChexiListViewHolder {
    SimpleDraweeView icon;
    TextView nameText;
    TextView priceText;

    final ChexiListAdapter adapter;

    public ChexiListViewHolder(ChexiListAdapter adapter) {
        this.adapter = adapter;
    }
}
