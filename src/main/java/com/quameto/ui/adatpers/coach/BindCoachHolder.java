/*
 * Caches the views of one row for BindCoachAdapter, found once at inflation and reused while the
 * row is recycled.
 */
package com.quameto.ui.adatpers.coach;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class BindCoachHolder {
    SimpleDraweeView imageView;
    TextView nameView;
    TextView schoolView;
    TextView mobileView;
    TextView studentView;
    TextView bindButton;
}
