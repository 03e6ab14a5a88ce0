/*
 * Caches a tool cell's icon, name, new-flag and red-point views, filled in when ToolGridAdapter
 * inflates the cell.
 */
package com.quameto.ui.adatpers;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class ToolViewHolder {
    final ToolGridAdapter adapter;

    ToolViewHolder(ToolGridAdapter toolGridAdapter) {
        adapter = toolGridAdapter ;
    }

    SimpleDraweeView iconView ;

    TextView nameText ;

    TextView newFlagView;

    ImageView redPointView;

}
