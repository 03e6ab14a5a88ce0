/*
 * Item handler for the third tools grid: it passes the tapped AdDownloadItem to handleAction.
 * Unlike the first and second grids, it updates no new-flag tip.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.AdDownloadItem;

class ThirdToolsItemClickListener implements AdapterView.OnItemClickListener {
    final HomeToolsFragment fragment;

    ThirdToolsItemClickListener(HomeToolsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdDownloadItem data = (AdDownloadItem) fragment.mThirdToolsAdapter.getItem(position);
        fragment.handleAction(data);
    }
}
