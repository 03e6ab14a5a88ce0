/*
 * Caches the views of one coach row for CoachListAdapter, including the tag bar and its three tag
 * slots.
 */
package com.quameto.ui.adatpers.coach;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class CoachListHolder {
    SimpleDraweeView imageView;
    TextView titleView;
    TextView schoolView;
    TextView infoView;
    LinearLayout lightLayout;
    TextView lightOneView;
    TextView lightTwoView;
    TextView lightThreeView;
    TextView couponView;
}
