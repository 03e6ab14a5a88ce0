/*
 * Holds one driver-news row's child views, filled once when DriverNewsAdapter inflates the row.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class DriverNewsViewHolder {

    final DriverNewsAdapter adapter;
    TextView title, pv, time;
    SimpleDraweeView image;

    DriverNewsViewHolder(DriverNewsAdapter adapter) {
        this.adapter = adapter;
    }
}
