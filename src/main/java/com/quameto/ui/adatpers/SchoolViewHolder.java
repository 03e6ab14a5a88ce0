/*
 * Holds the name label of one school row in SchoolAdapter.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

final class SchoolViewHolder {
    TextView label;
}
