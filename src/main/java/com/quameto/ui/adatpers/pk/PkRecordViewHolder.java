/*
 * Caches the avatar, opponent name, result, score, opponent score and reward views of a record
 * row.
 */
package com.quameto.ui.adatpers.pk;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class PkRecordViewHolder {
    SimpleDraweeView image;
    TextView opponentName;
    TextView resultText;
    TextView score;
    TextView opponentScore;
    TextView reward;
}
