/*
 * Writes or removes the current CircleDetailInfo in the collect store and reports the outcome to
 * the topic detail screen.
 */
package com.quameto.ui.activitys.examgroup;

import android.content.Context;

import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.bean.examgroup.CircleDetailInfo;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

class CollectWriter extends CollectDataWriter<CircleDetailInfo> {
    final TopicDetailActivity activity;

    CollectWriter(TopicDetailActivity topicDetailActivity, Context context, CircleDetailInfo circleDetailInfo) {
        super(context, circleDetailInfo);
        activity = topicDetailActivity;
    }

    @Override
    protected void onDataProcessFailure() {
        ToastUtil.show(activity, "收藏失败");
        // Both callbacks clear isCollecting, ending the in-progress state whichever way the write
        // goes.
        activity.isCollecting = false;
    }

    @Override
    protected void onDataProcessSuccess(boolean isCancel) {
        // isCancel true means the item was removed, so the flag becomes false and the plain icon
        // shows.
        activity.isCollected = !isCancel;
        activity.mCollectView.setImageRes(activity.isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
        ToastUtil.show(activity, isCancel ? "取消收藏成功" : "收藏成功");
        activity.isCollecting = false;
    }
}
