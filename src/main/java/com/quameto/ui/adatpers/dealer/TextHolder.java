package com.quameto.ui.adatpers.dealer;

import android.widget.TextView;

/**
 * Holds one label view for a DealerAdapter row.
 */
final class TextHolder {
    final DealerAdapter owner;

    TextHolder(DealerAdapter owner) {
        this.owner = owner;
    }

    TextView label;
}
