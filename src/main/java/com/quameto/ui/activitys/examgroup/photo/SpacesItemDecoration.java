/*
 * Item decoration that gives every RecyclerView item the same pixel inset on all four sides.
 */
package com.quameto.ui.activitys.examgroup.photo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 每项四周留出相同的间距(px)
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Insets add up between neighbors, so two adjacent items end up 2 × space apart while the
        // outer edges get space once.
        outRect.set(space, space, space, space);
    }
}
