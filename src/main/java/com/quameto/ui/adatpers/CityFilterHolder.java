/*
 * Caches the city-name text view of one filter row, so rebinding a recycled row skips
 * findViewById.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

class CityFilterHolder {

    final CityFilterAdapter adapter;
    TextView cityName;

    CityFilterHolder(CityFilterAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
