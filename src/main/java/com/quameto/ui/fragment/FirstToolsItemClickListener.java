/*
 * Item handler for the first tools grid: it fetches the tapped AdDownloadItem from the first
 * adapter, updates its new-flag tip under the tools_first key, then hands the item to the
 * fragment's handleAction.
 */
package com.quameto.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quameto.bean.AdDownloadItem;

class FirstToolsItemClickListener implements AdapterView.OnItemClickListener {
  final HomeToolsFragment fragment;

  FirstToolsItemClickListener(HomeToolsFragment fragment) {
     this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     AdDownloadItem data = (AdDownloadItem) fragment.mFirstToolsAdapter.getItem(position);
     fragment.checkNewFlagTip("tools_first", data, position);
     fragment.handleAction(data);
  }
}
