/*
 * Caches a header row's title view and the ChexiListAdapter that created it.
 */
package com.quameto.ui.adatpers.dealer;

import android.widget.TextView;

public final class SectionHeaderViewHolder {
    TextView titleText;

    final ChexiListAdapter adapter;

    public SectionHeaderViewHolder(ChexiListAdapter adapter) {
        this.adapter = adapter;
    }
}
