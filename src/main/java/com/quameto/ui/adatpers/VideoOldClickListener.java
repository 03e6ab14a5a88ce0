/*
 * Opens MoreVideoDownloadActivity from the adapter's context when the old-video row is tapped. The
 * subject type comes from the item's action parameters, which must be a VideoActionParam for the
 * cast to succeed, and the is_form_old extra is set to true.
 */
package com.quameto.ui.adatpers;

import android.content.Intent;
import android.view.View;

import com.quameto.bean.video.HomeVideoItem;
import com.quameto.bean.video.VideoActionParam;
import com.quameto.ui.activitys.MoreVideoDownloadActivity;

class VideoOldClickListener implements View.OnClickListener {
    final VideoDownAdapter adapter;
    final HomeVideoItem item;

    VideoOldClickListener(VideoDownAdapter adapter, HomeVideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MoreVideoDownloadActivity.class);
        intent.putExtra("kemuType", ((VideoActionParam) item.getAction().getExtparam()).getKemutype());
        intent.putExtra("is_form_old", true);
        adapter.context.startActivity(intent);

    }
}
