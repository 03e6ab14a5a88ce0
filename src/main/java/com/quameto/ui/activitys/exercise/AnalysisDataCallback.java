/*
 * Receives the analysis-list response for AnalysisList. A successful response is cast to
 * ExamAnalysisList and handed to the owner, and then the pull-to-refresh spinner on
 * owner.analysis_list is stopped. The error paths also stop the spinner when the list exists, and
 * show a toast only in specific cases.
 */
package com.quameto.ui.activitys.exercise;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.quameto.bean.ExamAnalysisList;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class AnalysisDataCallback implements ResponseCallback {
    final AnalysisList owner;

    AnalysisDataCallback(AnalysisList owner) {
        this.owner = owner;
    }

    public void onDataLoaded(ExamAnalysisList lists) {
        owner.handleData(lists);
        owner.analysis_list.onRefreshComplete();
    }

    @Override
    public void finishUpdate(Object object) {
        // The cast throws ClassCastException if the response is not an ExamAnalysisList; a null
        // object passes through unchanged to handleData.
        ExamAnalysisList lists = (ExamAnalysisList) object;
        onDataLoaded(lists);
    }

    @Override
    public void onError(VolleyError error) {
        if (owner.analysis_list != null) {
            owner.analysis_list.onRefreshComplete();
        }
        // The network-unavailable toast appears only when the message is exactly 0x01; any other
        // Volley error ends silently.
        if (error != null && error.getMessage() != null && error.getMessage().equals("0x01")) {
            ToastUtil.show(owner, "当前网络不可用，请您设置网络连接");
        }
    }

    @Override
    public void onError(String error) {// 获取网络数据失败时调用该方法
        if (owner.analysis_list != null) {
            owner.analysis_list.onRefreshComplete();
        }
        // A null or empty error string shows nothing.
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.show(owner, error); // 获取数据失败
        }
    }

}
