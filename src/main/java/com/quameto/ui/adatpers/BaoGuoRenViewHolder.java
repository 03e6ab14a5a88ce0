/*
 * Holds the three views of one applicant row, filled by BaoGuoRenAdapter.getView and reused
 * through the row's tag.
 */
package com.quameto.ui.adatpers;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class BaoGuoRenViewHolder {
    final BaoGuoRenAdapter adapter;

    BaoGuoRenViewHolder(BaoGuoRenAdapter baoGuoRenAdapter) {
        this.adapter=baoGuoRenAdapter ;
    }

    public SimpleDraweeView faceImage;//用户头像

    public TextView nameText;//用户昵称或者手机

    public TextView kemuText;
}
