package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Caches the views of one hot-sale row. HotSaleAdapter fills it once when the row is inflated and
 * reuses it through the view tag.
 */
public class HotSaleViewHolder {
    SimpleDraweeView iconView;

    TextView nameView;

    TextView priceView;

    TextView levelView;

    TextView inquiryButton;

    TextView rankView;

    final HotSaleAdapter adapter;

    public HotSaleViewHolder(HotSaleAdapter adapter) {
        this.adapter = adapter;
    }
}
