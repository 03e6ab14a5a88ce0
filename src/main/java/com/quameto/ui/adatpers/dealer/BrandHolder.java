/*
 * Caches the name and icon views of one brand cell, with a reference to the owning BrandAdapter.
 */
package com.quameto.ui.adatpers.dealer;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

final class BrandHolder {
    final BrandAdapter owner;

    BrandHolder(BrandAdapter owner) {
        this.owner = owner;
    }

    TextView nameView;
    SimpleDraweeView iconView;
}
