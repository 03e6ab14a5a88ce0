/*
 * Reports the outcome of a code request for a BindCoachActivity. Success shows the
 * login_code_success string resource, and errors show either a fixed network message or the
 * server's text.
 */
package com.quameto.ui.activitys.supercoach;

import com.android.volley.VolleyError;
import com.quameto.kmer.R;
import com.quameto.b.request.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class GetCodeCallback implements ResponseCallback<Object> {
    final BindCoachActivity activity;

    GetCodeCallback(BindCoachActivity bindcoachactivity) {
        activity = bindcoachactivity;
    }

    @Override
    public void finishUpdate(Object obj) {
        ToastUtil.show(activity.mContext, R.string.login_code_success);
    }

    @Override
    public void onError(VolleyError error) {
        // A Volley transport failure always shows the same fixed message, whatever error was
        // raised.
        ToastUtil.show(activity.mContext, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
    }

    @Override
    public void onError(String s) {
        ToastUtil.show(activity.mContext, s);
    }
}
