/*
 * Holds the title, score, rank and connecting-line views of one exam row, plus the adapter that
 * made it.
 */
package com.quameto.ui.adatpers;

import android.view.View;
import android.widget.TextView;

class SaiboProgressViewHolder {
    TextView titleText;
    TextView scoreText;
    TextView rankText;
    View linkLine;
    final SaiboProgressAdapter adapter;

    SaiboProgressViewHolder(SaiboProgressAdapter adapter) {
        this.adapter = adapter;
    }
}
