package com.quameto.ui.adatpers.dealer;

import android.widget.TextView;

/**
 * Holds one label view for a KeyValueGridAdapter row.
 */
final class TextHolder {
    final KeyValueGridAdapter owner;

    TextHolder(KeyValueGridAdapter owner) {
        this.owner = owner;
    }

    TextView label;
}
