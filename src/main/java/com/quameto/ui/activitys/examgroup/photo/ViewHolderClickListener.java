/*
 * Forwards a cell click to the adapter's mItemClickListener with the holder and position captured
 * at bind time. When no listener is set, the click is ignored.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;

    final PhotoAdapter.PhotoViewHolder holder;

    /**
     * Fixed when the cell is bound, not read again at click time.
     */
    final int position;

    ViewHolderClickListener(PhotoAdapter adapter, PhotoAdapter.PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mItemClickListener != null) {
            adapter.mItemClickListener.onItemClick(holder, position);
        }
    }
}
