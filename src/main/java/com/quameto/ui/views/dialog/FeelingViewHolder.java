/*
 * Holds one feeling cell, whose root view is the SimpleDraweeView icon itself, and gives it a
 * click listener built from this holder and its adapter.
 */
package com.quameto.ui.views.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

final class FeelingViewHolder extends RecyclerView.ViewHolder {
    final FeelingAdapter owner;

    SimpleDraweeView iconView;

    public FeelingViewHolder(FeelingAdapter feelingadapter, View itemView) {
        super(itemView);
        this.owner = feelingadapter;
        iconView = (SimpleDraweeView) itemView;
        iconView.setOnClickListener(new FeelItemClickListener(this, feelingadapter));
    }
}
