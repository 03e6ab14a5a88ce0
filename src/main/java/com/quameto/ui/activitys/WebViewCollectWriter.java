/*
 * Reports the result of adding or removing the current page from the collection: updates the flag,
 * the icon and a toast, and clears isCollecting either way.
 */
package com.quameto.ui.activitys;

import android.content.Context;

import com.quameto.bean.collect.CollectDataWriter;
import com.quameto.bean.video.JsShareInfo;
import com.quameto.kmer.R;
import com.dortefen.android.lib.commons.ToastUtil;

class WebViewCollectWriter extends CollectDataWriter<JsShareInfo> {
    final WebViewNormalActivity activity;

    WebViewCollectWriter(WebViewNormalActivity activity, Context context, JsShareInfo info) {
        super(context, info);
        this.activity = activity;
    }

    @Override
    protected void onDataProcessSuccess(boolean cancel) {
        // cancel true means a removal finished, so the page is now uncollected; false means it was
        // added.
        this.activity.isCollected = !cancel;
        this.activity.mCollectView.setImageRes(this.activity.isCollected ? R.drawable.shoucang2 : R.drawable.shoucang);
        ToastUtil.show(this.activity, cancel ? "取消收藏成功" : "收藏成功");
        this.activity.isCollecting = false;
    }

    @Override
    protected void onDataProcessFailure() {
        // On failure the flag and icon stay as they were.
        ToastUtil.show(this.activity, "收藏失败");
        this.activity.isCollecting = false;
    }
}
