/*
 * Holds the picture, title, rating, description, price, distance and two mark views of one school
 * row, along with the adapter that created it.
 */
package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class SchoolItemViewHolder {
    SimpleDraweeView photo;
    TextView titleText;
    RatingBar ratingBar;
    TextView descText;
    TextView priceText;
    TextView distanceText;
    ImageView authyImage;
    ImageView topImage;
    final SchoolItemAdapter adapter;

    SchoolItemViewHolder(SchoolItemAdapter adapter) {
        this.adapter = adapter;
    }
}
