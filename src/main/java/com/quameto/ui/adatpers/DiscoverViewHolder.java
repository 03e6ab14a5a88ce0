/*
 * Holds the views of one row in a RecyclerView list: two text views, a frame layout, two drawee
 * images, an icon and a bottom divider. All lookups run once in the constructor, so binding a
 * recycled row only reads the fields. A layout missing one of these ids leaves that field null.
 */
package com.quameto.ui.adatpers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quameto.kmer.R;

class DiscoverViewHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    TextView descriptionView;
    FrameLayout layout;
    SimpleDraweeView itemImage;
    SimpleDraweeView circleImage;
    ImageView goIcon;
    View bottomLine;

    public DiscoverViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_found_item_title);
        descriptionView = (TextView) itemView.findViewById(R.id.tv_found_item_description);
        layout = (FrameLayout) itemView.findViewById(R.id.iv_found_layout);
        itemImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_found_item);
        circleImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_found_item_circle);
        goIcon = (ImageView) itemView.findViewById(R.id.iv_go);
        bottomLine = itemView.findViewById(R.id.found_item_line_bottom);
    }
}
