/*
 * Caches the views of one group row, including a nested ListView and its container, together with
 * the ArticleListAdapter that created the holder.
 */
package com.quameto.ui.adatpers;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MineCollectGroupHolder {
    TextView nameView;
    TextView countView;
    TextView tagView;
    TextView priceView;
    ListView listView;
    RelativeLayout container;

    final ArticleListAdapter owner;

    MineCollectGroupHolder(ArticleListAdapter owner) {
        this.owner = owner;
    }
}
