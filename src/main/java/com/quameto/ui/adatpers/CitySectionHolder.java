/*
 * Holds the single label of a city row or a section header, stored in the view's tag for reuse.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

final class CitySectionHolder {

    TextView label;
    final CitySectionAdapter adapter;

    CitySectionHolder(CitySectionAdapter adapter) {

        super();
        this.adapter = adapter;
    }
}
