/*
 * Item handler for the hot-service tools grid: it fetches the tapped AdDownloadItem from the
 * second-tools adapter, updates its new-flag tip under the tools_second key, then passes it to
 * handleAction.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.AdDownloadItem;

class HomeHotServiceItemClickListener implements AdapterView.OnItemClickListener {
    final HomeHotServiceFragment fragment;

    HomeHotServiceItemClickListener(HomeHotServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdDownloadItem data = (AdDownloadItem) fragment.mSecontToolsAapter.getItem(position);
        fragment.checkNewFlagTip("tools_second", data, position);
        fragment.handleAction(data);
    }


}
