/*
 * Tap handler that opens the item's web link url through ActionRouter.
 */
package com.quameto.ui.activitys.examgroup;

import android.view.View;

import com.quameto.bean.examgroup.CircleItemInfo;
import com.quameto.business.ActionFactory;
import com.quameto.util.ActionRouter;

/**
 * 点击跳转到详情页
 */
class WebLinkClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final CircleItemInfo item;

    WebLinkClickListener(TopicDetailActivity topicDetailActivity, CircleItemInfo circleItemInfo) {
        activity = topicDetailActivity;
        item = circleItemInfo;
    }

    @Override
    public void onClick(View arg0) {
        // A link action is built on each tap with the title 详情 and the item's current url, so no
        // action is kept between taps.
        ActionRouter.openAction(activity.mContext, ActionFactory
                .createLinkAction("详情", item.getWeblinkurl()));
    }
}
