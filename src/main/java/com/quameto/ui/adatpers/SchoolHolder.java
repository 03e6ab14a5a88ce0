/*
 * Keeps a row's name text view, so recycled rows skip the findViewById lookup.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

final class SchoolHolder {
    TextView nameView;

    SchoolHolder() {
        super();
    }
}
