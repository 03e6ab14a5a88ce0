/*
 * Handles a click on a feeling row. It passes the Feeling at the holder's position to the context
 * reached through holder.owner.owner, then dismisses that owner; the context must implement
 * OnFeelClickListener, or the cast throws ClassCastException.
 */
package com.quameto.ui.views.dialog;

import android.view.View;

class FeelItemClickListener implements View.OnClickListener {
    final FeelingViewHolder holder;
    final FeelingAdapter owner;

    FeelItemClickListener(FeelingViewHolder feelingViewholder, FeelingAdapter feelingAdapter) {
        holder = feelingViewholder;
        owner = feelingAdapter;
    }

    @Override
    public void onClick(View view) {
        ((OnFeelClickListener) holder.owner.owner.context).onFeelClick((Feeling) holder.owner.owner.feelings.get(holder.getPosition()));
        holder.owner.owner.dismiss();
    }
}
