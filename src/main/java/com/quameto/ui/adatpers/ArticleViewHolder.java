package com.quameto.ui.adatpers;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the views of an article row so findViewById runs once per row.
 */
class ArticleViewHolder {
    final ArticleListAdapter adapter;

    /**
     * These are filled when a row view is first built and reused when the row is recycled.
     */
    TextView numberView;
    TextView titleView;
    TextView downView;
    TextView subtitleView;
    ListView listView;
    RelativeLayout layoutView;

    ArticleViewHolder(ArticleListAdapter adapter) {
        this.adapter = adapter;
    }
}
