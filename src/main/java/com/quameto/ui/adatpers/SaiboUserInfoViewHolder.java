/*
 * Holds the name, ID, school, car type and selection-mark views of one student row, plus the
 * adapter that made it.
 */
package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.TextView;

class SaiboUserInfoViewHolder {
    TextView nameText;
    TextView idText;
    TextView schoolText;
    TextView carTypeText;
    ImageView selectImage;
    final SaiboUserInfoAdapter adapter;

    SaiboUserInfoViewHolder(SaiboUserInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
