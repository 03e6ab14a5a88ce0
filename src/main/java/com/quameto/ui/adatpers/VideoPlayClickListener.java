/*
 * On a thumbnail tap, looks up the item at the stored position in the adapter's current list, logs
 * a VideoDownload_play event as successful and hands the item and subject type to
 * AppUtils.prepareVideoAction.
 */
package com.quameto.ui.adatpers;

import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.util.AppUtils;

class VideoPlayClickListener implements View.OnClickListener{
    final VideoDownAdapter adapter;
    final int position;

    VideoPlayClickListener(VideoDownAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        final HomeVideoItem item = adapter.items.get(position);
        adapter.trackEvent("VideoDownload_play", true);
        AppUtils.prepareVideoAction(adapter.context, item, adapter.subjectType);
    }
}
