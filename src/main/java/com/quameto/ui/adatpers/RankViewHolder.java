/*
 * Holds the child views of one ranking row, found once at inflation and stored as the row's tag,
 * along with the adapter that created it.
 */
package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quameto.ui.views.RingDraweeView;

class RankViewHolder {
    RelativeLayout rankLayout;
    ImageView numberImage;
    TextView numberText;
    RingDraweeView photo;
    TextView nameText;
    TextView descText;
    TextView scoreText;
    final RankListAdapter adapter;

    RankViewHolder(RankListAdapter adapter) {
        this.adapter = adapter;
    }
}
