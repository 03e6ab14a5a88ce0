/*
 * Caches one filter row's name view and background container for reuse by ProFilterAdapter.
 */
package com.quameto.ui.adatpers;

import android.widget.LinearLayout;
import android.widget.TextView;

class ProFilterViewHolder {

    TextView nameView ;

    LinearLayout container ;

    final ProFilterAdapter adapter ;

    ProFilterViewHolder(ProFilterAdapter adapter) {
        this.adapter = adapter ;
    }

}
