/*
 * Caches one tool cell's views, looked up once by AdToolAdapter and reused through the view tag.
 */
package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class AdToolViewHolder {

    SimpleDraweeView iconView;

    TextView nameView;

    ImageView newFlagView;

    TextView descView;

    final AdToolAdapter adapter;

    AdToolViewHolder(AdToolAdapter adapter) {
        this.adapter = adapter;
    }
}
