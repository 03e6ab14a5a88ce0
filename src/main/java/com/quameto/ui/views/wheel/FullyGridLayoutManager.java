package com.quameto.ui.views.wheel;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that lays out all its rows at full height and leaves scrolling to the enclosing scroll view.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false leaves vertical drags to the enclosing scroll view.
        return false;
    }
}
