/*
 * Keeps a grid cell's image and title views, which BiaozhiGridAdapter.getView sizes and fills.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class BiaozhiGridViewHolder {
    final BiaozhiGridAdapter adapter;

    BiaozhiGridViewHolder(BiaozhiGridAdapter biaozhiGridAdapter) {
        adapter=biaozhiGridAdapter ;
    }

    SimpleDraweeView image ;
    TextView titleText ;
}
