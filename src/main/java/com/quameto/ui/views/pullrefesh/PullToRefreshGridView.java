/*
 * A pull-to-refresh container whose scrolling content is a GridView, built from the same
 * attributes as the container itself.
 */
package com.quameto.ui.views.pullrefesh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullRefreshView<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gridView = new GridView(context, attrs);
        // The grid is given the platform's standard list id, android.R.id.list.
        gridView.setId(android.R.id.list);
        return gridView;
    }
}
