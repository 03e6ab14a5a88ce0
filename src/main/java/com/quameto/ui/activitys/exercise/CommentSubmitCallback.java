/*
 * Handles the result of posting a comment from AnalysisList. On success it confirms, hides the
 * keyboard, clears the input and reloads comments from the first page; on failure it shows a
 * toast.
 */
package com.quameto.ui.activitys.exercise;

import com.android.volley.VolleyError;
import com.quameto.util.AppUtils;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class CommentSubmitCallback implements ResponseCallback {
    final AnalysisList owner;

    CommentSubmitCallback(AnalysisList owner) {
        this.owner = owner;
    }

    @Override
    public void finishUpdate(Object object) {
        ToastUtil.show(owner, "评论成功");
        AppUtils.toggleSoftInput(owner.analysis_content, 0);
        owner.analysis_content.setText("");
        // 评论成功之后重新加载评论数据
        owner.pageindex = 1;
        owner.getMoreData();
    }

    @Override
    public void onError(VolleyError error) {
        // Only a message of exactly 0x01 gets a toast here, whereas onError(String) always reports
        // the failure.
        if (error != null && error.getMessage() != null && "0x01".equals(error.getMessage())) {
            ToastUtil.show(owner, "当前网络不可用，请您设置网络连接");
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(owner, "评论失败");
    }

}
