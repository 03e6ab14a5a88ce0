/*
 * The adapter side of StickyGridHeadersGridView: it supplies the header view drawn for an item's
 * position.
 */
package com.quameto.ui.views.stickygridheaders;

import android.view.View;
import android.view.ViewGroup;

/**
 * 带分组标题的Adapter: 同一分组的item有相同的headerId.
 */
public interface StickyHeaderAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
