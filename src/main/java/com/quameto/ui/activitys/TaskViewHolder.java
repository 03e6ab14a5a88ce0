/*
 * Holds the views of one task row so TaskListAdapter can refill a recycled row without finding
 * them again; the adapter fills the public fields after inflating the row.
 */
package com.quameto.ui.activitys;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

class TaskViewHolder {
    private final TaskListAdapter adapter;
    public Button actionButton;
    public TextView titleView;
    public TextView headerTitleView;
    public SimpleDraweeView logoView;
    public TextView descriptionView;
    public ImageView statusImage;

    TaskViewHolder(TaskListAdapter adapter) {
        this.adapter = adapter;
    }
}
