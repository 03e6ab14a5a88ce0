/*
 * Caches a brand row's name, icon and divider views, or only the name for a header, with its
 * creating adapter.
 */
package com.quameto.ui.adatpers.dealer;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class BrandListViewHolder {
    TextView nameText;
    SimpleDraweeView icon;
    View divider;

    final BrandListAdapter adapter;

    BrandListViewHolder(BrandListAdapter adapter) {
        this.adapter = adapter;
    }
}
