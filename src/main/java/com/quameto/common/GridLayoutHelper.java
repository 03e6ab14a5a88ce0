package com.quameto.common;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Places numItems views in a grid of the given columns inside a FrameLayout: each cell itemW by
 * itemH, with spacing around and between the cells.
 */
public class GridLayoutHelper {

    public interface ItemViewCreator<V extends View> {
        V createView(int position);
    }

    /**
     * columns must be positive, because with 0 the expression i % columns throws
     * ArithmeticException. Views are added in index order, row by row.
     */
    public static <V extends View> void layoutGrid(int numItems, int columns, int spacing, float itemW, float itemH,
                                                   FrameLayout parent, ItemViewCreator<V> creator) {
        for (int i = 0; i < numItems; i++) {
            // Cell sizes are truncated to whole pixels, while the margins are computed from the
            // unrounded sizes.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) itemW, (int) itemH);
            // Example: with columns 3, spacing 10 and itemW 100, item 4 sits in column 1 of row 1.
            // Its leftMargin is 10 + 110 = 120 and its topMargin is 10 + (itemH + 10).
            params.leftMargin = spacing + (int) ((i % columns) * (itemW + spacing));
            params.topMargin = spacing + (int) ((i / columns) * (itemH + spacing));
            parent.addView(creator.createView(i), params);
        }
    }
}
