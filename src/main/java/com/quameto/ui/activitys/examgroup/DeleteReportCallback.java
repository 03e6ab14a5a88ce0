/*
 * Reports the outcome of a delete or report request from the topic detail screen; operationType 0
 * means delete and any other value takes the report path, which picks the toast text and
 * follow-up.
 */
package com.quameto.ui.activitys.examgroup;

import com.android.volley.VolleyError;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class DeleteReportCallback implements ResponseCallback<Object> {
    final TopicDetailActivity activity;
    final int operationType;

    DeleteReportCallback(TopicDetailActivity topicDetailActivity, int i) {
        activity = topicDetailActivity;
        operationType = i;
    }

    @Override
    public void finishUpdate(Object bean) {
        ToastUtil.show(activity.mContext, operationType == 0 ? "删除成功" : "感谢您为社区氛围的健康与和谐做出的贡献");
        // Only a successful delete closes the screen, returning result -1, which is
        // Activity.RESULT_OK, to the caller.
        if (operationType == 0) {
            activity.setResult(-1);
            activity.finish();
        }
    }

    @Override
    public void onError(VolleyError error) {
        ToastUtil.show(activity.mContext, operationType == 0 ? "删除失败" : "举报失败");
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtil.show(activity.mContext, operationType == 0 ? "删除失败" : "举报失败");
    }
}
