/*
 * Holds the name view of one hot-city row for reuse.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

class HotCityViewHolder {
    TextView nameView ;
}
