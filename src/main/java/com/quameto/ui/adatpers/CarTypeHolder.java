/*
 * Holds the label view of one car-type cell; the holder is stored as the cell's tag for reuse.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

final class CarTypeHolder {

    final CarTypeAdapter adapter;
    TextView label;

    CarTypeHolder(CarTypeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
