/*
 * Caches one car-model row's image, description and date views, so a recycled row skips the
 * findViewById lookups.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class CarModelHolder {

    SimpleDraweeView picture;
    TextView description;
    TextView date;
    final CarModelAdapter adapter;

    CarModelHolder(CarModelAdapter adapter) {

        super();
        this.adapter = adapter;
    }
}
