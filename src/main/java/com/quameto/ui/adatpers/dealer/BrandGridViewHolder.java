/*
 * Caches a grid cell's name and icon views, plus the adapter that created it, as that cell's view
 * tag.
 */
package com.quameto.ui.adatpers.dealer;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class BrandGridViewHolder {
    TextView nameText;
    SimpleDraweeView icon;
    final BrandGridAdapter adapter;

    BrandGridViewHolder(BrandGridAdapter adapter) {
        this.adapter = adapter;
    }
}
