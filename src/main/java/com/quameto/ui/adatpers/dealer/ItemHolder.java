/*
 * Caches five text views and three plain views of one row for ChexingDetailAdapter, with a
 * reference to that adapter.
 */
package com.quameto.ui.adatpers.dealer;

import android.view.View;
import android.widget.TextView;

public final class ItemHolder {
    final ChexingDetailAdapter owner;

    public ItemHolder(ChexingDetailAdapter owner) {
        this.owner = owner;
    }

    TextView nameView;
    TextView priceView;
    TextView addressView;
    TextView moreView;
    TextView tagView;
    View firstView;
    View secondView;
    View thirdView;


}
