/*
 * Tap handler on a post image in the topic detail screen.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.StatisticsHelper;

/**
 * 查看大图片
 */
class PhotoClickListener2 implements View.OnClickListener {
    final TopicDetailActivity activity;
    final CircleItemInfo item;

    PhotoClickListener2(TopicDetailActivity topicDetailActivity, CircleItemInfo circleItemInfo) {
        activity = topicDetailActivity;
        item = circleItemInfo;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.logEventFor(this, "Community_detail_pic", false);

        // The tapped view's id is forwarded with the item's image urls, so which image was tapped
        // reaches the activity only through that id.
        activity.GoPhotoBrowseActivity(item.getImageurl(), v.getId());
    }
}
