package com.quameto.ui.activitys;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One car slot of the wish form; child views are looked up lazily and cached here.
 */
class CarTypeItemHolder {
    /**
     * Root view of the slot; the other fields are children found within it.
     */
    View itemView;
    TextView addButton;
    View detailArea;
    TextView typeNameView;
    TextView seriesNameView;
    SimpleDraweeView carPicView;
}
