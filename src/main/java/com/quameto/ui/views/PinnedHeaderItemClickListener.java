/*
 * Turns a flat list click into a group click or a child click. It takes the SectionedBaseAdapter
 * out of a HeaderViewListAdapter when the list wraps one, subtracts the list's header count from
 * the position, and then uses the adapter's group and row lookups. Subclasses implement the two
 * callbacks.
 */
package com.quameto.ui.views;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.quameto.ui.adatpers.SectionedBaseAdapter;

public abstract class PinnedHeaderItemClickListener implements AdapterView.OnItemClickListener {

    public abstract void onChildItemClick(AdapterView<?> parent, View view, int groupPosition,
            int childPosition, long id);

    public abstract void onGroupItemClick(AdapterView<?> parent, View view, int groupPosition,
            long id);

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SectionedBaseAdapter mAdapter = null;
        // An exact class match, so any other adapter is cast straight to SectionedBaseAdapter.
        if (parent.getAdapter().getClass().equals(HeaderViewListAdapter.class)) {
            mAdapter = (SectionedBaseAdapter) ((HeaderViewListAdapter) parent.getAdapter())
                    .getWrappedAdapter();
        } else {
            mAdapter = (SectionedBaseAdapter) parent.getAdapter();
        }

        // parent must be a PinnedHeaderListView. Example: position 3 with one list header becomes
        // 2.
        position -= ((PinnedHeaderListView) parent).headerCount;
        Log.i(PinnedHeaderListView.TAG, "++position:" + position);
        int gP = mAdapter.getGroupPosition(position);

        int cP = mAdapter.getRowIndex(position);

        // A row index of -1 marks a group header row.
        if (cP == -1) {
            onGroupItemClick(parent, view, gP, id);
        } else {
            onChildItemClick(parent, view, gP, cP, id);

        }

    }

}
