/*
 * Handles the reply to the verification commit. Code 0 fetches the user info and logs success, and
 * any other code toasts the server message. The commit button is re-enabled with its default label
 * after success, rejection or a network error.
 */
package com.quameto.ui.activitys;

import com.android.volley.VolleyError;
import com.quameto.bean.ApiBase;
import com.quameto.kmer.R;
import com.quameto.network.ResponseCallback;
import com.dortefen.android.lib.commons.ToastUtil;

class SaiboCommitCallback implements ResponseCallback<ApiBase> {

    final SaiboCheckInfoActivity activity;

    SaiboCommitCallback(SaiboCheckInfoActivity saiboactivity)
    {
        activity = saiboactivity;
    }

    @Override
    public void onError(VolleyError error)
    {
        ToastUtil.show(activity.mContext, error.getMessage());
        activity.mBtnCommit.setEnabled(true);
        activity.mBtnCommit.setText(R.string.sure);
    }

    @Override
    public void onSuccess(ApiBase apibase)
    {
        // The reply is dereferenced directly, so this path expects a non-null ApiBase.
        if(apibase.getCode() == 0)
        {
            activity.getSaiboUserInfo();
            activity.writeToStatistical("Saibo_yanzheng_success", false);
        } else
        {
            ToastUtil.show(activity.mContext, apibase.getMsg());
        }
        activity.mBtnCommit.setEnabled(true);
        activity.mBtnCommit.setText(R.string.sure);
    }
}
