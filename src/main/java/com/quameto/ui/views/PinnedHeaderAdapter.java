/*
 * Adapter contract for a pinned-header list: flat positions map to groups, some rows are headers,
 * and each group supplies a header view.
 */
package com.quameto.ui.views;

import android.view.View;
import android.view.ViewGroup;

public interface PinnedHeaderAdapter {

    public int getCount();

    public boolean isGroupHeader(int position);

    public int getGroupPosition(int position);

    public int getChildCount(int groupPosition);

    public View getGroupView(int groupPosition, View convertView, ViewGroup parent);

}
