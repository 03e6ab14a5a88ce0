/*
 * Closes the exam screen once the score-saving call returns. On success it hides the progress
 * dialog and shows the result; on either error it hides the dialog, shows a toast with the
 * server's message or a fixed network-error text, and finishes.
 */
package com.quameto.ui.activitys.jiakaopk;

import com.quameto.bean.jiakaopk.SaveScore;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class SaveScoreCallback implements ResponseCallback {
    final PKExamActivity activity;

    SaveScoreCallback(PKExamActivity activity) {
        this.activity = activity;
    }
    public void finishUpdate ( Object model )
    {
        // The model is cast to SaveScore, so the loader must deliver that type.
        this.onScoreSaved(((SaveScore)model));
    }
    public void onError ( String error )
    {
        this.activity.dismissDialog();
        ToastUtil.show(this.activity.mContext, error);
        this.activity.finish();
    }
    public void onError(com.android.volley.VolleyError error)
    {
        this.activity.dismissDialog();
        ToastUtil.show(this.activity.mContext, "网络异常，请稍后重试");
        this.activity.finish();
    }
    public void onScoreSaved ( SaveScore result )
    {
        this.activity.dismissDialog();
        this.activity.showResult(result);
        this.activity.finish();
        this.activity.finish();
    }
}
