/*
 * Tap handler for the collect button on the topic detail screen.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

/**
 * 收藏
 */
class CollectClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    CollectClickListener(TopicDetailActivity topicDetailActivity) {
        activity = topicDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Acts only once detail info has loaded; before that the tap is ignored, and collect and
        // the animation are both skipped.
        if (activity.mCircleDetailInfo != null && activity.mCircleDetailInfo.getInfo() != null) {
            activity.collect();
            activity.mCollectView.startFavoriteAnimation();
        }
    }
}
