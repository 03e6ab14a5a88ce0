/*
 * Reads the stored collect list and sets the topic detail screen's collect icon to match, using
 * the activity's isCollected flag to pick the shoucang2 or shoucang drawable.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;

import com.quameto.bean.LocationJsonData;
import com.quameto.bean.collect.CollectDataReader;
import com.quameto.kmer.R;

import java.util.ArrayList;

class CollectReader extends CollectDataReader {
    final TopicDetailActivity activity;

    CollectReader(TopicDetailActivity topicDetailActivity, Context context) {
        super(context);
        activity = topicDetailActivity;
    }

    @Override
    protected void onDataEmpty() {
        // Empty data leaves isCollected unchanged; the icon is just redrawn from it.
        activity.mCollectView.setImageRes(activity.isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
    }

    @Override
    protected void onDataParseError() {
        activity.mCollectView.setImageRes(activity.isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
    }

    @Override
    protected void onDataParseSuccess(ArrayList<LocationJsonData> arrayList) {
        // Reset before scanning so a stale true is cleared; a match needs both the stored id and
        // the stored type to equal the detail's id and its runtime class name.
        activity.isCollected = false;
        for (LocationJsonData locationJsonData : arrayList) {
            if (activity.mCircleDetailInfo != null && locationJsonData.getId().equals(activity.mCircleDetailInfo.getID()) && locationJsonData.getType().equals(activity.mCircleDetailInfo.getClass().getName())) {
                activity.isCollected = true;
                break;
            }
        }
        activity.mCollectView.setImageRes(activity.isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
    }
}
