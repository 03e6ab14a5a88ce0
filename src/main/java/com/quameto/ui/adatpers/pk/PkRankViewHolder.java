/*
 * Caches the rank, name, win count, avatar and background views of one leaderboard row.
 */
package com.quameto.ui.adatpers.pk;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.quameto.ui.views.RingDraweeView;

class PkRankViewHolder {
    TextView rankText;
    TextView usernameText;
    TextView winCountText;
    RingDraweeView image;
    LinearLayout background;
}
