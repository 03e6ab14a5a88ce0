/*
 * Caches the views of one gift row so GiftAdapter can rebind recycled rows without repeating
 * findViewById lookups; the adapter reference is kept too.
 */
package com.quameto.ui.activitys.examgroup;

import android.widget.LinearLayout;
import android.widget.TextView;

class GiftViewHolder {

    final GiftAdapter adapter;

    /**
     * 送花数量
     */
    TextView giftNumView;

    /**
     * 价格
     */
    TextView coinNumView;

    /**
     * 送花的点击区域
     */
    LinearLayout flowerLayout;

    LinearLayout flowerNumLayout;

    GiftViewHolder(GiftAdapter adapter) {
        this.adapter = adapter;
    }

}
